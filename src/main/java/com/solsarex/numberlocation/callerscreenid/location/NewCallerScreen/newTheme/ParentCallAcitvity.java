package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme;

import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.model.CallModel;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.outgoing_call.OutgoingCallFrag;

/**
 * The in-call screen. It shows OutgoingCallFrag for the current call, passes it what CallHandler
 * reports, and shrinks to picture-in-picture when the user leaves it during a call.
 */
public class ParentCallAcitvity extends AppCompatActivity {
    /**
     * Set by the call screen before it opens the dialer, so the next call is taken as one the user
     * added rather than one that arrived.
     */
    public boolean isForAddCall = false;
    private OutgoingCallFrag callFragment;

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
        callFragment = new OutgoingCallFrag();
        callFragment.setCallModel(current, this);
        getSupportFragmentManager().beginTransaction().replace(R.id.call_container, callFragment).commitNow();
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

    void onCallUpdated(CallModel callModel) {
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
        if (isForAddCall) {
            isForAddCall = false;
            callFragment.onNewCallAdded(callFragment.callModel);
            callFragment.setData(callModel);
        } else {
            callFragment.onNewCallAdded(callModel);
        }
    }

    void onConfressCallUpdated(CallModel callModel) {
        callFragment.onConfressCallUpdated(callModel);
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
        if (callFragment != null) {
            CallHandler.sharedInstance.removeActivity(this);
            callFragment.cleanUp();
            OutgoingCallFrag.dialerController = null;
        }
    }
}
