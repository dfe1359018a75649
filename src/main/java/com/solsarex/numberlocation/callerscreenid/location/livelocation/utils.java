/*
 * Saves int values as strings in the app's default SharedPreferences and reads them back as ints.
 */
package com.solsarex.numberlocation.callerscreenid.location.livelocation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class utils {
    Context context;

    public utils(Context context) {
        this.context = context;
    }



    public void saveInPref(String key, int intImgPath) {
        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
        preferences.putString(key, String.valueOf(intImgPath));
        preferences.apply();
    }


    public int getIntFrompref(String key) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as "0" and returns 0. A stored "7" parses to 7.0 and returns 7.
        return ((Double) Double.parseDouble(pref.getString(key, "0"))).intValue();
    }

    public void clear_resetvalue() {
        // Removes only "img_value", and writes at once with commit, unlike the background apply in
        // saveInPref.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("img_value").commit();
    }
}
