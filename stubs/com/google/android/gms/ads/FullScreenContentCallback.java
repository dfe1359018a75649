// Stand-in for Google Mobile Ads' FullScreenContentCallback (play-services-ads, an ad service: not
// rebuilt here): the end of a full-screen ad.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
