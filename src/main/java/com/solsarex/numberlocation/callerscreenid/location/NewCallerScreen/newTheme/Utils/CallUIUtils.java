package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.Utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.telecom.Call;
import android.view.View;

import com.solsarex.numberlocation.R;

public class CallUIUtils {

    /**
     * Makes the view swell and shrink like a glow. repeatCount is the animator's: -1 repeats
     * without end.
     */
    public static void zoomGlowEffect(View view, int repeatCount) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.08f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.08f));
        animator.setDuration(900);
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    /**
     * The words for a call that is not running: ringing, on hold, ended or still being set up.
     */
    public static int stateText(int state) {
        switch (state) {
            case Call.STATE_HOLDING:
                return R.string.incall_on_hold;
            case Call.STATE_RINGING:
                return R.string.incall_incoming_call;
            case Call.STATE_DISCONNECTING:
            case Call.STATE_DISCONNECTED:
                return R.string.incall_call_ended;
            default:
                return R.string.incall_calling;
        }
    }
}
