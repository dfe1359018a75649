package com.sdk.ads.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * First-run flags of the dialer's background and button pickers. Both are true on a fresh install,
 * until the picker has seeded its list.
 */
public class Shared {
    private static final String FIRST_TIME_BG = "first_time_bg";
    private static final String FIRST_TIME_BTN = "first_time_btn";

    private final SharedPreferences preferences;

    public Shared(Context context) {
        preferences = context.getSharedPreferences("sdk_shared", Context.MODE_PRIVATE);
    }

    public boolean isFirstTimeBG() {
        return preferences.getBoolean(FIRST_TIME_BG, true);
    }

    public void setIsFirsttimeBg(boolean isFirstTime) {
        preferences.edit().putBoolean(FIRST_TIME_BG, isFirstTime).apply();
    }

    public boolean isFirstTimeBtn() {
        return preferences.getBoolean(FIRST_TIME_BTN, true);
    }

    public void setIsFirsttimeBtn(boolean isFirstTime) {
        preferences.edit().putBoolean(FIRST_TIME_BTN, isFirstTime).apply();
    }
}
