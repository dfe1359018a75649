package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.dialer;

import android.content.Intent;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.CallHandler;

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
    }

    @Override
    public void onCallRemoved(Call call) {
        call.unregisterCallback(callCallback);
        CallHandler.sharedInstance.onCallRemoved(call);
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_AUDIO_ROUTE_CHANGED));
    }
}
