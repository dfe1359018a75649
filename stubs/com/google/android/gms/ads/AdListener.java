// Stand-in for Google Mobile Ads' AdListener (play-services-ads, an ad service: not rebuilt here):
// the events of an ad, each empty unless overridden. The stand-in reports onAdLoaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
