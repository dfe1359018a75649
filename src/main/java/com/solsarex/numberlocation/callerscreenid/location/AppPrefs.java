/*
 * Wraps one private SharedPreferences file to persist a single string, the WebSocket URL, under a
 * fixed key.
 */
package com.solsarex.numberlocation.callerscreenid.location;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public SharedPreferences appSharedPref;
    public String WebSocket_url = "WebSocket_url";
    public SharedPreferences.Editor prefEditor;
    public static final String USER_PREFS = "USER PREFS";

    public AppPrefs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.appSharedPref = sharedPreferences;
        // One editor is created per instance and reused by every set call.
        this.prefEditor = sharedPreferences.edit();
    }

    public void setWebSocketUrl(String webSocketUrl){
        // commit writes synchronously on the calling thread; its boolean result is dropped.
        this.prefEditor.putString(this.WebSocket_url, webSocketUrl).commit();
    }
    public String getWebSocketUrl(){
        // Falls back to an empty string if the key was never written.
        return this.appSharedPref.getString(this.WebSocket_url,"");
    }

}
