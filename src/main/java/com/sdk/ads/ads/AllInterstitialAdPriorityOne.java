package com.sdk.ads.ads;

import android.content.Context;

/**
 * The priority one interstitial. IntertitialAdsEvent alternates it with the other priority, so
 * each keeps an ad of its own ready.
 */
public class AllInterstitialAdPriorityOne {
    private static final InterstitialSlot slot = new InterstitialSlot("PriorityOne");

    public static void LoadInterstitialAd(Context context) {
        slot.load(context);
    }

    /** callBack runs when the ad closes, or at once when none is ready. */
    public static void ShowInterstitialAd(Context context, InterCloseCallBack callBack) {
        slot.show(context, callBack);
    }
}
