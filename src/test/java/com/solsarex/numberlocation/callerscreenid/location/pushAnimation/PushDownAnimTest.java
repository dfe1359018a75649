package com.solsarex.numberlocation.callerscreenid.location.pushAnimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A tile shrinks while pressed, springs back on release, and its click listener fires. */
@RunWith(RobolectricTestRunner.class)
public class PushDownAnimTest {

    @Test
    public void pressShrinksReleaseRestoresAndClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View tile = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(tile, new FrameLayout.LayoutParams(400, 400));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        int[] clicks = {0};
        PushDownAnim.setPushDownAnimTo(tile).setScale(1, 8f).setDurationPush(50).setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(v -> clicks[0]++);

        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // 8 dp off a 400 px wide tile.
        float pressed = (400 - 8 * activity.getResources().getDisplayMetrics().density) / 400;
        assertEquals(pressed, tile.getScaleX(), 0.001f);
        assertTrue(tile.getScaleY() < 1f);

        tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1f, tile.getScaleX(), 0.001f);
        assertEquals(1, clicks[0]);
    }
}
