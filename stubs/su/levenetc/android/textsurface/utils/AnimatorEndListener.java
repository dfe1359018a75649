// Stand-in for TextSurface's AnimatorEndListener (su.levenetc.android.textsurface), which is not
// served here: an Animator listener where only the end is of interest.
package su.levenetc.android.textsurface.utils;

import android.animation.Animator;

public abstract class AnimatorEndListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
