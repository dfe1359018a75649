/*
 * Turns the ads flag on, then has AllNativeAds fill one FrameLayout three times. After each fill
 * it checks that the container holds exactly one child whose large or small template is visible
 * and shows the placeholder ad text. The main looper is idled where the ad arrives through posted
 * work.
 */
package com.sdk.ads.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sdk.ads.AppPreference;
import com.sdk.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen's container gets the ad service's native ad through AllNativeAds. */
@RunWith(RobolectricTestRunner.class)
public class AllNativeAdsTest {

    @Test
    public void containerShowsTheNativeAdFirstLoadedThenPreloaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppPreference(activity).setAdsFlag("on");
        FrameLayout container = new FrameLayout(activity);

        AllNativeAds.NativeAds(activity, container);
        shadowOf(Looper.getMainLooper()).idle();
        assertShowsAd(container, R.id.my_template_large);

        // The second screen gets the ad that the first one preloaded; so does the small banner.
        AllNativeAds.NativeAds(activity, container);
        // Asserted before any idle, so the preloaded ad must be placed synchronously.
        assertShowsAd(container, R.id.my_template_large);
        AllNativeAds.NativeBanner(activity, container);
        shadowOf(Looper.getMainLooper()).idle();
        assertShowsAd(container, R.id.my_template_small);
    }

    private static void assertShowsAd(ViewGroup container, int templateId) {
        // Exactly one child, so each fill must replace what the container held instead of adding
        // to it.
        assertEquals(1, container.getChildCount());
        View template = container.findViewById(templateId);
        // Checks the template's parent, not the template itself.
        assertTrue(((View) template.getParent()).getVisibility() == View.VISIBLE);
        assertTrue(hasText(template, "Placeholder ad"));
    }

    private static boolean hasText(View view, String text) {
        // Depth-first; contentEquals also matches styled text such as a Spanned with the same
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
