/*
 * Exercises the home screen's tiles, drawer, exit flow and theme cards. Each navigation check
 * reads the next intent the activity started, after the first intent from setup is discarded. The
 * theme test runs a local stub server and points the catalogue address at it. It polls until the
 * catalogue reaches the cards, then polls the downloads folder until the chosen video's full size
 * has been written.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.VideoView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.AppPrefs;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.NewImageShowActivity;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityAllOptionTest {

    /**
     * Gives the class name of the next queued started activity; the queue is consumed, so each
     * call checks exactly one start.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreensAndTheLocatorTileAndDrawerRowReachTheLocator() {
        ActivityAllOption home = Robolectric.buildActivity(ActivityAllOption.class).setup().get();
        shadowOf(home).getNextStartedActivity(); // the dialer-role request
        home.findViewById(R.id.mobiletools).performClick();
        assertEquals(ActivityInsideMobileTools.class.getName(), next(home));
        home.findViewById(R.id.rl_personalized).performClick();
        assertEquals(HomeBannerActivity.class.getName(), next(home));
        home.findViewById(R.id.rl_locationinfo).performClick();
        assertEquals(DashboardActivity.class.getName(), next(home));

        // The locator tile goes through an inner page, and that page's own tile reaches the
        // locator screen.
        home.findViewById(R.id.numberlocator).performClick();
        Intent section = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityInsideNumberLocator.class.getName(), section.getComponent().getClassName());
        ActivityInsideNumberLocator locatorPage = Robolectric.buildActivity(ActivityInsideNumberLocator.class, section).setup().get();
        locatorPage.findViewById(R.id.numberlocator).performClick();
        assertEquals(NewNumLocatorActivity.class.getName(), next(locatorPage));

        ListView drawer = home.findViewById(R.id.left_drawer);
        // Rows exist as views only after populateItems; index 3 is the drawer row for the locator.
        shadowOf(drawer).populateItems();
        shadowOf(drawer).performItemClick(3);
        assertEquals(NewNumLocatorActivity.class.getName(), next(home));
    }

    @Test
    public void backAsksBeforeLeavingAndYesEndsOnTheThankYouScreenWhichCloses() {
        ActivityAllOption home = Robolectric.buildActivity(ActivityAllOption.class).setup().get();
        shadowOf(home).getNextStartedActivity();
        // Back does not leave at once: it shows a confirmation sheet, and the home screen stays
        // open.
        home.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertFalse(home.isFinishing());

        sheet.findViewById(R.id.txt_yes).performClick();
        Intent thanks = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityThankyou.class.getName(), thanks.getComponent().getClassName());
        ActivityThankyou thankyou = Robolectric.buildActivity(ActivityThankyou.class, thanks).setup().get();
        assertFalse(thankyou.isFinishing());
        // The thank-you screen closes itself after CLOSE_DELAY milliseconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ActivityThankyou.CLOSE_DELAY));
        assertTrue(thankyou.isFinishing());
    }

    /** The cards play three of the catalogue's live wallpapers; with the permissions held, "Falling Stars" is downloaded. */
    @Test
    public void cardsPlayTheCatalogueAndFallingStarsIsDownloaded() throws Exception {
        // Port 0 lets the stub server pick a free port, which is read back for the URLs below; the
        // finally block stops the server even when an assertion fails.
        StubServer server = StubServer.start(0);
        try {
            // The permissions are granted before the activity starts, so its checks find them
            // already held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            // The catalogue is fetched from /themes on the stub server.
            new AppPrefs(RuntimeEnvironment.getApplication()).setWebSocketUrl("http://127.0.0.1:" + server.getPort() + "/themes");
            ActivityController<ActivityAllOption> controller = Robolectric.buildActivity(ActivityAllOption.class).setup();
            ActivityAllOption home = controller.get();
            // The catalogue's answer comes in on Volley's thread and reaches the cards through the main looper.
            for (int i = 0; i < 100 && home.themeArrayList.isEmpty(); i++) {
                // Up to 100 rounds of 100 ms, about 10 seconds, in which the answer can arrive and
                // its delivery can run.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }

            String live = "http://127.0.0.1:" + server.getPort() + "/media/video/live/themeImage/";
            Set<String> played = new HashSet<>();
            for (int id : new int[]{R.id.video, R.id.video1, R.id.video2}) {
                String path = shadowOf((VideoView) home.findViewById(id)).getVideoPath();
                // Each card must play a live video from the stub server's themeImage folder, and
                // the three paths must all differ.
                assertTrue(path, path.startsWith(live) && path.endsWith(".mp4"));
                played.add(path);
            }
            assertEquals(3, played.size());
            home.findViewById(R.id.mainCard1).performClick();
            assertEquals(NewImageShowActivity.class.getName(), next(home));
            // The first main card selects the catalogue's second theme (index 1) as the shared
            // selection that the picture screen reads.
            assertEquals(home.themeArrayList.get(1).getSortVideoUrl(), Common.data.get(Common.selectPos).getSortVideoUrl());

            // Pausing and resuming the home screen sets off the Falling Stars download.
            controller.pause().resume();
            File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My_Video/Falling Stars.mp4");
            // Completion is judged by the saved file reaching the stub file's byte length; the
            // loop again waits up to about 10 seconds.
            long size = new File("stubs/data/media/video/live/themeImage/Falling_Stars.mp4").length();
            for (int i = 0; i < 100 && video.length() != size; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(size, video.length());
        } finally {
            server.stop();
        }
    }
}
