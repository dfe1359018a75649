package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme;

import android.content.Context;
import android.os.PowerManager;
import android.telecom.Call;

import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.model.CallModel;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls CallService was handed, in the order they came. It opens the call screen for the first
 * call, hands the screen each later change and closes it when the last call is gone. It also holds
 * the proximity wake lock that darkens the screen at the ear.
 */
public class CallHandler {
    public static CallHandler sharedInstance;

    public final List<CallModel> calls = new ArrayList<>();
    private final Context context;
    private ParentCallAcitvity activity;
    private PowerManager.WakeLock proximityWakeLock;

    public CallHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The call screen registers itself while it exists.
     */
    void setActivity(ParentCallAcitvity activity) {
        this.activity = activity;
    }

    void removeActivity(ParentCallAcitvity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public CallModel getCallModel(Call call) {
        for (CallModel model : calls) {
            if (model.getCall() == call) {
                return model;
            }
        }
        return null;
    }

    /**
     * The first call opens the screen. Later, a conference shows as the screen's conference and any
     * other call as a new one beside the current call.
     */
    public void onCallAdded(Call call) {
        CallModel model = new CallModel(call);
        calls.add(model);
        updateChildren(model);
        if (activity == null) {
            Helper.startParentCallActivity(context, false);
        } else if (model.isConfressCall()) {
            activity.onConfressCallUpdated(model);
        } else {
            activity.onNewCallAdded(model);
        }
    }

    public void onCallUpdated(Call call) {
        CallModel model = getCallModel(call);
        if (model != null && activity != null) {
            activity.onCallUpdated(model);
        }
    }

    public void onConferenceChanged(Call call) {
        CallModel model = getCallModel(call);
        if (model != null) {
            updateChildren(model);
            if (activity != null) {
                activity.onConfressCallUpdated(model);
            }
        }
    }

    public void onCallRemoved(Call call) {
        CallModel model = getCallModel(call);
        calls.remove(model);
        if (calls.isEmpty()) {
            removeProxmitySensor();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void updateChildren(CallModel model) {
        model.getChildCallModel().clear();
        for (Call child : model.getCall().getChildren()) {
            CallModel childModel = getCallModel(child);
            if (childModel != null) {
                model.getChildCallModel().add(childModel);
            }
        }
    }

    public void startProximitySensor() {
        if (proximityWakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager == null || !powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                return;
            }
            proximityWakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "numberlocation:incall");
        }
        if (!proximityWakeLock.isHeld()) {
            proximityWakeLock.acquire();
        }
    }

    public void removeProxmitySensor() {
        if (proximityWakeLock != null && proximityWakeLock.isHeld()) {
            proximityWakeLock.release();
        }
    }
}
