package com.sdk.ads.ads;

import android.content.Context;

/**
 * The priority two interstitial. IntertitialAdsEvent alternates it with the other priority, so
 * each keeps an ad of its own ready.
 */
public class AllInterstitialAdPriorityTwo {
    private static final InterstitialSlot slot = new InterstitialSlot("PriorityTwo");

    public static void LoadInterstitialAd(Context context) {
        slot.load(context);
    }

    /** callBack runs when the ad closes, or at once when none is ready. */
    public static void ShowInterstitialAd(Context context, InterCloseCallBack callBack) {
        slot.show(context, callBack);
    }
}
