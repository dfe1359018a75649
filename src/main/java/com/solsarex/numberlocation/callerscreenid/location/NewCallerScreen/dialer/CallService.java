package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.dialer;

import android.content.Intent;
import android.media.AudioManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.recivers.TextToSpeechServices;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.CallHandler;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.model.CallModel;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.PreferenceUtils;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Utility;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Helper;

import java.util.List;

/**
 * The app's in-call service: as the phone's dialer, Telecom binds it for every call. It hands the
 * calls and their changes to CallHandler and tells the call screen when the audio route changes.
 */
public class CallService extends InCallService {
    public static final String ACTION_AUDIO_ROUTE_CHANGED = "CallAudioRouteChanged";
    public static CallService callService;

    private final Call.Callback callCallback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            CallHandler.sharedInstance.onCallUpdated(call);
            // An answered or ended call stops the caller name announcer.
            if (state == Call.STATE_ACTIVE || state == Call.STATE_DISCONNECTED) {
                stopService(new Intent(CallService.this, TextToSpeechServices.class));
            }
        }

        @Override
        public void onParentChanged(Call call, Call parent) {
            CallHandler.sharedInstance.onCallUpdated(call);
        }

        @Override
        public void onChildrenChanged(Call call, List<Call> children) {
            CallHandler.sharedInstance.onConferenceChanged(call);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        callService = this;
        // Telecom keeps the service bound while any call lasts, so a new service starts with no calls.
        CallHandler.sharedInstance = new CallHandler(this);
    }

    @Override
    public void onDestroy() {
        callService = null;
        super.onDestroy();
    }

    @Override
    public void onCallAdded(Call call) {
        call.registerCallback(callCallback);
        CallHandler.sharedInstance.onCallAdded(call);
        // With the announcer on, a ringing call's contact name (else its number) is spoken.
        if (call.getState() == Call.STATE_RINGING && shouldAnnounce(call)) {
            CallModel model = new CallModel(call);
            String name = Utility.getNameFromCall(model, this);
            startService(new Intent(this, TextToSpeechServices.class)
                    .putExtra("callerName", name != null ? name : model.getPhnNumber())
                    .putExtra("isMessageOrCall", "call"));
        }
    }

    /**
     * The announcer's switch or the caller settings' speak switch turns announcing on; the
     * announcer's Call Settings then say whether to speak at all, with the ringer silent or on
     * vibrate, and while another call is active or held.
     */
    private boolean shouldAnnounce(Call ringing) {
        if (!((Boolean) MySharedPrefrence.getValue(this, "caller_name_speaker") || PreferenceUtils.getInstance().getBoolean("caller_name_should_speak"))
                || !(Boolean) MySharedPrefrence.getValue(this, "speak_caller_name")) {
            return false;
        }
        if (((AudioManager) getSystemService(AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_NORMAL
                && !(Boolean) MySharedPrefrence.getValue(this, "speak_caller_namein_slient_key")) {
            return false;
        }
        for (Call other : getCalls()) {
            if (other != ringing && (other.getState() == Call.STATE_ACTIVE || other.getState() == Call.STATE_HOLDING)) {
                return (Boolean) MySharedPrefrence.getValue(this, "speak_caller_name_while_waiting");
            }
        }
        return true;
    }

    @Override
    public void onCallRemoved(Call call) {
        call.unregisterCallback(callCallback);
        CallHandler.sharedInstance.onCallRemoved(call);
        stopService(new Intent(this, TextToSpeechServices.class));
    }

    /**
     * The user asked the system to go back to the call, from its status bar or notification.
     */
    @Override
    public void onBringToForeground(boolean showDialpad) {
        Helper.startParentCallActivity(this, true);
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_AUDIO_ROUTE_CHANGED));
    }
}
