/*
 * Drives IntertitialAdsEvent's static calls under different stored settings and counts what
 * appears through ShadowDialog. Its list of shown dialogs grows over a test, so each count is
 * cumulative. Setup clears the class's static counters because they outlive the activity each test
 * builds. CallInterstitial is followed by an idle so that its posted work runs before the show
 * calls.
 */
package com.sdk.ads.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sdk.ads.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Interstitials follow the stored configuration: the flag and the front and back counters. */
@RunWith(RobolectricTestRunner.class)
public class IntertitialAdsEventTest {
    private Activity activity;
    private AppPreference preference;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        preference = new AppPreference(activity);
        // Static, so a value left by an earlier test would shift where the counters fall.
        IntertitialAdsEvent.frontPressCounter = 0;
        IntertitialAdsEvent.backPressCounter = 0;
        IntertitialAdsEvent.intertitialCounter = 0;
        IntertitialAdsEvent.intertitialCounters = 0;
        IntertitialAdsEvent.classSelection = 0;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shown() {
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void frontCounterShowsAnInterstitialOnEveryNthScreenOpened() {
        // With a counter of 3 the cumulative counts run 0, 0, 1, 1, 1, 2: the third and sixth
        // screens show one each.
        preference.setFrontPressCounter(3);
        List<Integer> shownAfter = new ArrayList<>();
        for (int screen = 1; screen <= 6; screen++) {
            // What each screen does in onCreate.
            IntertitialAdsEvent.CallInterstitial(activity);
            idle();
            IntertitialAdsEvent.ShowInterstitialAdsOnCreate(activity);
            idle();
            shownAfter.add(shown());
        }
        assertEquals(Arrays.asList(0, 0, 1, 1, 1, 2), shownAfter);
    }

    @Test
    public void backCounterShowsAnInterstitialOnEveryNthReturn() {
        preference.setFrontPressCounter(0);
        // A back counter of 2 shows on the second and fourth return, giving 0, 1, 1, 2.
        preference.setBackPressCounter(2);
        IntertitialAdsEvent.CallInterstitial(activity);
        idle();
        List<Integer> shownAfter = new ArrayList<>();
        for (int back = 1; back <= 4; back++) {
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(activity);
            idle();
            shownAfter.add(shown());
        }
        assertEquals(Arrays.asList(0, 1, 1, 2), shownAfter);
    }

    @Test
    public void flagOffShowsAndLoadsNothing() {
        // With the flag off nothing is shown or placed, yet the listener still runs exactly once,
        // so a caller waiting on it goes on.
        preference.setAdsFlag("off");
        preference.setFrontPressCounter(1);
        preference.setBackPressCounter(1);
        FrameLayout container = new FrameLayout(activity);
        int[] goneOn = {0};

        IntertitialAdsEvent.CallInterstitial(activity);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(activity);
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(activity);
        IntertitialAdsEvent.ShowInterstitialAdsOnListener(activity, () -> goneOn[0]++);
        AllNativeAds.NativeAds(activity, container);
        AllNativeAds.NativeBanner(activity, container);
        idle();

        assertEquals(0, shown());
        assertEquals(0, container.getChildCount());
        assertEquals(1, goneOn[0]);
    }

    @Test
    public void listenerGoesOnWhenTheAdClosesOrAtOnceWithoutOne() {
        preference.setFrontPressCounter(2);
        IntertitialAdsEvent.CallInterstitial(activity);
        idle();
        int[] goneOn = {0};

        IntertitialAdsEvent.ShowInterstitialAdsOnListener(activity, () -> goneOn[0]++);
        // The listener waits: it has not run right after the call.
        assertEquals(0, goneOn[0]);
        idle();
        assertEquals(1, shown());
        // Once the looper is idle the ad has been shown and the listener has run once.
        assertEquals(1, goneOn[0]);

        IntertitialAdsEvent.ShowInterstitialAdsOnListener(activity, () -> goneOn[0]++);
        // The second call shows nothing more and runs the listener before any idle.
        assertEquals(1, shown());
        assertEquals(2, goneOn[0]);
        idle();
    }
}
