package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsarex.numberlocation.callerscreenid.location.AppController;

/**
 * The caller-screen settings, kept in one preference file of the application. A key that was never
 * stored reads as null or false.
 */
public class PreferenceUtils {
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        this.preferences = context.getSharedPreferences("caller_screen_settings", Context.MODE_PRIVATE);
    }

    /**
     * Android keeps one SharedPreferences object per file, so every instance reads the same values.
     */
    public static PreferenceUtils getInstance() {
        return new PreferenceUtils(AppController.getInstance());
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putPreference(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putPreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
