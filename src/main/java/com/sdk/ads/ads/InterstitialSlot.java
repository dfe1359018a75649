package com.sdk.ads.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.sdk.ads.AppPreference;

/**
 * One preloaded interstitial, for AllInterstitialAdPriorityOne and AllInterstitialAdPriorityTwo.
 * A shown ad is used up, and the next one is loaded when it closes.
 */
class InterstitialSlot {
    private final String name;
    private InterstitialAd interstitialAd;

    InterstitialSlot(String name) {
        this.name = name;
    }

    /** Loads an ad unless one is ready. */
    void load(Context context) {
        if (interstitialAd != null) {
            return;
        }
        InterstitialAd.load(context, new AppPreference(context).getInterstitialKey(), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.e("InterstitialAd", name + " failed: " + error);
                    }
                });
    }

    /**
     * Shows the ready ad and calls callBack when it closes; with no ad ready, or no Activity to
     * show it over, callBack runs at once.
     */
    void show(Context context, InterCloseCallBack callBack) {
        if (interstitialAd == null || !(context instanceof Activity)) {
            callBack.onAdsClose();
            return;
        }
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                load(context);
                callBack.onAdsClose();
            }
        });
        ad.show((Activity) context);
    }
}
