package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

/**
 * Settings of the dialer and the call screen: key sound and vibration, the call screen's
 * vibration and flash, the ring and music volumes, the chosen caller-screen file, random-video
 * mode, whether the auto-start dialog and the home-screen shortcut were done, and the last image
 * URL list from the server.
 */
public class SharedPref {
    private final SharedPreferences sharedPreferences;
    private final AudioManager audioManager;

    public SharedPref(Context context) {
        sharedPreferences = context.getSharedPreferences("SharedPref", Context.MODE_PRIVATE);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getSound() {
        return sharedPreferences.getBoolean("sound", true);
    }

    public void setSound(boolean sound) {
        putBoolean("sound", sound);
    }

    public boolean getVibration() {
        return sharedPreferences.getBoolean("vibration", true);
    }

    public void setVibration(boolean vibration) {
        putBoolean("vibration", vibration);
    }

    public boolean getDVibration() {
        return sharedPreferences.getBoolean("dvibration", true);
    }

    public void setDVibration(boolean vibration) {
        putBoolean("dvibration", vibration);
    }

    public boolean getDFlash() {
        return sharedPreferences.getBoolean("dflash", false);
    }

    public void setDFlash(boolean flash) {
        putBoolean("dflash", flash);
    }

    /**
     * Until a level is saved, the ring and music volumes are the levels the system holds now, so
     * applying them changes nothing.
     */
    public int getAudioRing() {
        return sharedPreferences.getInt("audio_ring", audioManager.getStreamVolume(AudioManager.STREAM_RING));
    }

    public void setAudioRing(int volume) {
        sharedPreferences.edit().putInt("audio_ring", volume).apply();
    }

    public int getAudioMusic() {
        return sharedPreferences.getInt("audio_music", audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    public void setAudioMusic(int volume) {
        sharedPreferences.edit().putInt("audio_music", volume).apply();
    }

    public boolean getRandomVideo() {
        return sharedPreferences.getBoolean("random_video", false);
    }

    public void setRandomVideo(boolean randomVideo) {
        putBoolean("random_video", randomVideo);
    }

    // "" until a caller screen is chosen; callers compare the result, so it is never null.
    public String getCallerScreen() {
        return sharedPreferences.getString("caller_screen", "");
    }

    public void setCallerScreen(String callerScreen) {
        sharedPreferences.edit().putString("caller_screen", callerScreen).apply();
    }

    public boolean getAutoStart() {
        return sharedPreferences.getBoolean("auto_start", false);
    }

    public void setAutoStart(boolean autoStart) {
        putBoolean("auto_start", autoStart);
    }

    public boolean getShortcut() {
        return sharedPreferences.getBoolean("shortcut", false);
    }

    public void setShortcut(boolean shortcut) {
        putBoolean("shortcut", shortcut);
    }

    public void setThemeImageList(String json) {
        sharedPreferences.edit().putString("theme_image_list", json).apply();
    }
}
