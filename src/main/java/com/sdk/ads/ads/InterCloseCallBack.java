package com.sdk.ads.ads;

/**
 * Called when an interstitial closes, or at once when none is shown, so the caller always goes on.
 */
public interface InterCloseCallBack {
    void onAdsClose();
}
