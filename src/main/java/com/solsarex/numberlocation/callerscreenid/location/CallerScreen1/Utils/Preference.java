package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings of the call screen (its on/off switch, vibration, background theme and the
 * skip-dialog choice). The one-argument getters default to false and null.
 */
public class Preference {
    private final SharedPreferences sharedPreferences;

    public Preference(Context context) {
        sharedPreferences = context.getSharedPreferences("Preference", Context.MODE_PRIVATE);
    }

    // Boxed, and never null: an unset key reads as false.
    public Boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void setString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
