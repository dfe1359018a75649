package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme;

import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.incoming_call.IncomingCallFrag;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.model.CallModel;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.outgoing_call.OutgoingCallFrag;

/**
 * The in-call screen. While its call rings it shows IncomingCallFrag; once the call is answered,
 * or for any other call, OutgoingCallFrag, which it passes what CallHandler reports. It shrinks to
 * picture-in-picture when the user leaves it during a call.
 */
public class ParentCallAcitvity extends AppCompatActivity {
    /**
     * Set by the call screen before it opens the dialer, so the next call is taken as one the user
     * added rather than one that arrived.
     */
    public boolean isForAddCall = false;
    private OutgoingCallFrag callFragment;
    private IncomingCallFrag ringingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallModel current = getCurrentCall();
        if (current == null) {
            finish();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        setContentView(R.layout.activity_parent_call);
        CallHandler.sharedInstance.setActivity(this);
        if (current.getCall().getState() == Call.STATE_RINGING) {
            ringingFragment = new IncomingCallFrag();
            show(ringingFragment, current);
        } else {
            showCall(current);
        }
    }

    private void showCall(CallModel current) {
        callFragment = new OutgoingCallFrag();
        show(callFragment, current);
    }

    private void show(BaseCallFragment fragment, CallModel current) {
        fragment.setCallModel(current, this);
        getSupportFragmentManager().beginTransaction().replace(R.id.call_container, fragment).commitNowAllowingStateLoss();
    }

    /**
     * The first call that is not a member of a conference.
     */
    private CallModel getCurrentCall() {
        if (CallHandler.sharedInstance != null) {
            for (CallModel model : CallHandler.sharedInstance.calls) {
                if (!model.isPartOfConfressCall()) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * The ringing call stops ringing once it changes: answered, OutgoingCallFrag takes over.
     */
    void onCallUpdated(CallModel callModel) {
        if (ringingFragment != null) {
            if (callModel == ringingFragment.callModel && callModel.getCall().getState() != Call.STATE_RINGING) {
                ringingFragment.cleanUp();
                if (callModel.getCall().getState() == Call.STATE_ACTIVE) {
                    ringingFragment = null;
                    showCall(callModel);
                }
            }
            return;
        }
        callFragment.onCallUpdated(callModel);
        if (callModel == callFragment.callModel) {
            callFragment.onStateChangeOfCall(callModel);
        }
    }

    /**
     * A call the user added becomes the main call and the one before it waits beside it; a call
     * that arrived waits beside the current one.
     */
    void onNewCallAdded(CallModel callModel) {
        if (callFragment == null) {
            return;
        }
        if (isForAddCall) {
            isForAddCall = false;
            callFragment.onNewCallAdded(callFragment.callModel);
            callFragment.setData(callModel);
        } else {
            callFragment.onNewCallAdded(callModel);
        }
    }

    void onConfressCallUpdated(CallModel callModel) {
        if (callFragment != null) {
            callFragment.onConfressCallUpdated(callModel);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        enterPictureInPicture();
    }

    /**
     * Back leaves the call running: the screen shrinks, or goes behind the other apps.
     */
    @Override
    public void onBackPressed() {
        if (!enterPictureInPicture()) {
            moveTaskToBack(true);
        }
    }

    private boolean enterPictureInPicture() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || !getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            return false;
        }
        return enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ringingFragment != null) {
            CallHandler.sharedInstance.removeActivity(this);
            ringingFragment.cleanUp();
        } else if (callFragment != null) {
            CallHandler.sharedInstance.removeActivity(this);
            callFragment.cleanUp();
            OutgoingCallFrag.dialerController = null;
        }
    }
}
