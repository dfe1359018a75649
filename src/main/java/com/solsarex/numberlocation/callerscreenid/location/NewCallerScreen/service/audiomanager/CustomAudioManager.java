package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.audiomanager;

import android.content.Context;
import android.media.AudioManager;
import android.telecom.CallAudioState;

import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.dialer.CallService;

public class CustomAudioManager {

    /**
     * During a call the route belongs to Telecom, so it is asked through the in-call service;
     * without one the audio manager's speakerphone is switched on.
     */
    public static void putOnSpeaker(Context context) {
        if (CallService.callService != null) {
            CallService.callService.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
        } else {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
        }
    }
}
