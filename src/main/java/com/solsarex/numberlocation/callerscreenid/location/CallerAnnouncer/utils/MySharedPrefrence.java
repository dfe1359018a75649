package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The caller-name announcer's settings. Values keep their type (Boolean, Integer, Float or
 * String), and every key the announcer reads has a default of the type its reader casts to, so a
 * fresh install reads no null.
 */
public class MySharedPrefrence {
    private static final String PREFS_NAME = "MySharedPrefrence";
    private static final Map<String, Object> DEFAULTS = new HashMap<>();

    static {
        DEFAULTS.put("caller_name_speaker", false);
        DEFAULTS.put("speak_caller_name", true);
        DEFAULTS.put("flashlight_key", false);
        DEFAULTS.put("lower_ringtone_volume", true);
        DEFAULTS.put("speak_caller_name_while_waiting", false);
        DEFAULTS.put("speak_caller_namein_slient_key", false);
        DEFAULTS.put("before_Caller_name", "Call from");
        DEFAULTS.put("after_Caller_name", "");
        // Seconds before the first announcement, and how many times the name is spoken.
        DEFAULTS.put("call_initial_time_delay", 2);
        DEFAULTS.put("repeat_Caller_name", 3);
        DEFAULTS.put("audio_speed", 1.0F);
        DEFAULTS.put("audio_pitch", 1.0F);
        DEFAULTS.put("stop_speaking_on_Key_press", true);
        DEFAULTS.put("read_sms_content", true);
        DEFAULTS.put("before_sender_name", "Message from");
        DEFAULTS.put("after_sender_name", "");
        DEFAULTS.put("sms_initial_time_delay", 2);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value of key, else its default; null only for a key that has neither.
     */
    public static Object getValue(Context context, String key) {
        Object value = prefs(context).getAll().get(key);
        return value != null ? value : DEFAULTS.get(key);
    }

    public static void setValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
