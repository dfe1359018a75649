/*
 * Shows one native ad's headline in a vertical, centred column of two text views, with the badge
 * above the headline. The constructor builds both views and then applies the default
 * NativeTemplateStyle; setStyles can recolour them later, and setNativeAd fills in the text.
 */
package com.sdk.ads.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows one native ad: an "Ad" badge and the ad's headline. The layout that holds it gives its
 * size, small (my_template_small) or large (my_template_large).
 */
public class TemplateView extends LinearLayout {
    private final TextView badge;
    private final TextView headline;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Eight density-independent pixels: on a screen of density 2.0 that is 16 px, and the
        // badge gets half of it, 8 px, at each side.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        badge = new TextView(context);
        badge.setText("Ad");
        badge.setPadding(padding / 2, 0, padding / 2, 0);
        headline = new TextView(context);
        headline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        headline.setGravity(Gravity.CENTER);
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(headline, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // This runs last because setStyles writes to badge and headline, which must exist by then.
        setStyles(new NativeTemplateStyle.Builder().build());
    }

    public void setStyles(NativeTemplateStyle styles) {
        setBackgroundColor(styles.backgroundColor);
        headline.setTextColor(styles.headlineColor);
        badge.setBackgroundColor(styles.badgeColor);
        badge.setTextColor(styles.badgeTextColor);
    }

    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
    }
}
