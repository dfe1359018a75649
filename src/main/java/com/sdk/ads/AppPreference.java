package com.sdk.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored ads configuration: the on/off flag, the ad units and how often interstitials show. The
 * app's start writes what the ads server sends; the keys are the server's.
 */
public class AppPreference {
    private static final String PREFS = "sdk_ads";
    private static final String ADS_FLAG = "ads_flag";
    private static final String NATIVE_KEY = "Native_Ads_Keys";
    private static final String BANNER_KEY = "Banner_Ads_Key";
    private static final String INTERSTITIAL_KEY = "Interstitial_Ads_Keys";
    private static final String FRONT_COUNTER = "Interstitial_Front_Counter_Flag";
    private static final String BACK_COUNTER = "Interstitial_Back_Counter_Flag";

    private final SharedPreferences preferences;

    public AppPreference(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** "off" turns every ad off; ads are on until the server says otherwise (a null clears it). */
    public String getAdsFlag() {
        return preferences.getString(ADS_FLAG, "on");
    }

    public void setAdsFlag(String adsFlag) {
        preferences.edit().putString(ADS_FLAG, adsFlag).apply();
    }

    public String getNativeKey() {
        return preferences.getString(NATIVE_KEY, "");
    }

    public void setNativeKey(String nativeKey) {
        preferences.edit().putString(NATIVE_KEY, nativeKey).apply();
    }

    public String getBannerKey() {
        return preferences.getString(BANNER_KEY, "");
    }

    public void setBannerKey(String bannerKey) {
        preferences.edit().putString(BANNER_KEY, bannerKey).apply();
    }

    public String getInterstitialKey() {
        return preferences.getString(INTERSTITIAL_KEY, "");
    }

    public void setInterstitialKey(String interstitialKey) {
        preferences.edit().putString(INTERSTITIAL_KEY, interstitialKey).apply();
    }

    /** An interstitial shows on every Nth screen opened; 0 shows none. */
    public int getFrontPressCounter() {
        return preferences.getInt(FRONT_COUNTER, 0);
    }

    /** A null clears it. */
    public void setFrontPressCounter(Integer frontPressCounter) {
        if (frontPressCounter == null) {
            preferences.edit().remove(FRONT_COUNTER).apply();
        } else {
            preferences.edit().putInt(FRONT_COUNTER, frontPressCounter).apply();
        }
    }

    /** An interstitial shows on every Nth return to a screen; 0 shows none. */
    public int getBackPressCounter() {
        return preferences.getInt(BACK_COUNTER, 0);
    }

    /** A null clears it. */
    public void setBackPressCounter(Integer backPressCounter) {
        if (backPressCounter == null) {
            preferences.edit().remove(BACK_COUNTER).apply();
        } else {
            preferences.edit().putInt(BACK_COUNTER, backPressCounter).apply();
        }
    }
}
