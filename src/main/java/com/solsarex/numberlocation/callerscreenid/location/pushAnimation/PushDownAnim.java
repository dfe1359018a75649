package com.solsarex.numberlocation.callerscreenid.location.pushAnimation;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Press effect for tiles: a touched view shrinks while the finger is down and springs back when it
 * is lifted or the touch is cancelled. The touch listener never consumes the event, so the click
 * listener set here still fires on release.
 */
public class PushDownAnim {
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    // Mode 1 gives the shrink in dp (the view loses that much width); any other mode gives the
    // scale factor itself.
    private static final int MODE_STATIC_DP = 1;

    private final View[] views;
    private int mode = MODE_STATIC_DP;
    private float scale = 2f;
    private long durationPush = 50;
    private long durationRelease = 125;
    private TimeInterpolator interpolatorPush = DEFAULT_INTERPOLATOR;
    private TimeInterpolator interpolatorRelease = DEFAULT_INTERPOLATOR;

    private PushDownAnim(View... views) {
        this.views = views;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static PushDownAnim setPushDownAnimTo(View... views) {
        final PushDownAnim anim = new PushDownAnim(views);
        for (View view : views) {
            view.setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        anim.animate(v, anim.pressedScale(v), anim.durationPush, anim.interpolatorPush);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        anim.animate(v, 1f, anim.durationRelease, anim.interpolatorRelease);
                        break;
                }
                return false;
            });
        }
        return anim;
    }

    public PushDownAnim setScale(int mode, float scale) {
        this.mode = mode;
        this.scale = scale;
        return this;
    }

    public PushDownAnim setDurationPush(long duration) {
        this.durationPush = duration;
        return this;
    }

    public PushDownAnim setDurationRelease(long duration) {
        this.durationRelease = duration;
        return this;
    }

    public PushDownAnim setInterpolatorPush(TimeInterpolator interpolator) {
        this.interpolatorPush = interpolator;
        return this;
    }

    public PushDownAnim setInterpolatorRelease(TimeInterpolator interpolator) {
        this.interpolatorRelease = interpolator;
        return this;
    }

    public PushDownAnim setOnClickListener(View.OnClickListener listener) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    private float pressedScale(View view) {
        if (mode != MODE_STATIC_DP) {
            return scale;
        }
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scale,
                view.getResources().getDisplayMetrics());
        int width = view.getWidth();
        // A view that is not laid out yet, or narrower than the shrink, keeps a visible size.
        return width > px ? (width - px) / width : 0.9f;
    }

    private void animate(View view, float to, long duration, TimeInterpolator interpolator) {
        view.animate().cancel();
        view.animate().scaleX(to).scaleY(to).setDuration(duration).setInterpolator(interpolator).start();
    }
}
