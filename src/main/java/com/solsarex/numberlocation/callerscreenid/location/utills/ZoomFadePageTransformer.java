package com.solsarex.numberlocation.callerscreenid.location.utills;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Side pages shrink towards 85 % of their size as they leave the centre; unless scaleOnly is set
 * they also fade towards half opacity.
 */
public class ZoomFadePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    private final boolean scaleOnly;

    public ZoomFadePageTransformer(boolean scaleOnly) {
        this.scaleOnly = scaleOnly;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages further than one width away get the same look as those exactly one width away.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - offset);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(scaleOnly ? 1f : MIN_ALPHA + (1 - MIN_ALPHA) * (1 - offset));
    }
}
