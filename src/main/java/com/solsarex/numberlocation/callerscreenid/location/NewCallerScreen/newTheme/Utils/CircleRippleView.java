/*
 * Draws three rings behind its children, driven by one repeating 3-second progress value from 0 to
 * 1. startRippleAnimation starts the animator; detaching from the window cancels it.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.Utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the caller's picture and draws rings that spread out from behind it while the call
 * screen shows.
 */
public class CircleRippleView extends FrameLayout {
    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 0f;
    private ValueAnimator animator;

    public CircleRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The alpha is overwritten per ring in onDraw; 0x66 is 102, the highest alpha a ring gets.
        paint.setColor(0x66FFFFFF);
        // FrameLayout skips onDraw by default; without this no rings appear.
        setWillNotDraw(false);
    }

    public void startRippleAnimation() {
        // A second start while running is ignored.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            // Cleared so startRippleAnimation can start again after the view is reattached.
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // The rings are spaced a third apart: at progress 0.8 they sit at 0.8, 0.13 and 0.47.
            float share = (progress + (float) i / RINGS) % 1f;
            paint.setAlpha((int) (102 * (1f - share)));
            // The radius goes from half to all of maxRadius as share rises, while alpha falls to
            // 0, so each ring fades out as it grows.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * (0.5f + share / 2f), paint);
        }
        // Rings are drawn before the children, so the picture stays on top.
        super.onDraw(canvas);
    }
}
