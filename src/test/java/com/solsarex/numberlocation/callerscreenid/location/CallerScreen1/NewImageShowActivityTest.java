/*
 * Robolectric tests of the theme viewer, reusing the StubServer and the catalogue helpers of
 * NewDiffernetCallerActivityTest. The first test opens the viewer from the intent the catalogue
 * started and presses the watch button. It then advances the main looper past the 3 s delay, waits
 * for the download toast and compares the saved file byte for byte with the stub file, and finally
 * sets it as caller screen through the dialer role request. The second test fills Common.data with
 * a theme the server lacks and expects the button to return to its first state.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.fragment.FakeContactsProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import stubserver.StubServer;

/** The viewer: a catalogue item is downloaded after the interstitial and set as caller screen; a failed download can be tried again. */
@RunWith(RobolectricTestRunner.class)
public class NewImageShowActivityTest {

    @BeforeClass
    public static void startServer() {
        // Delegates so both classes share the one static server field that openCatalogue reads.
        NewDiffernetCallerActivityTest.startServer();
    }

    @AfterClass
    public static void stopServer() {
        NewDiffernetCallerActivityTest.stopServer();
    }

    /** The page the viewer shows now. */
    static View currentPage(NewImageShowActivity viewer) {
        // The pager scrolls sideways, so the page on screen is the child whose left edge equals
        // the pager's scroll offset. For example, with scrollX 2160 it is the child laid out at
        // left 2160.
        ViewGroup pager = viewer.findViewById(R.id.cardViewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Fails the test instead of returning null when no child lines up with the scroll offset.
        throw new AssertionError("no page in view");
    }

    @Test
    public void aCallerImageIsDownloadedAfterTheAdThenSetAsCaller() throws Exception {
        NewDiffernetCallerActivity catalogue = NewDiffernetCallerActivityTest.openCatalogue();
        NewDiffernetCallerActivityTest.cell(catalogue.findViewById(R.id.rvWallpaper), 2).findViewById(R.id.mainCard).performClick();
        Theme chosen = catalogue.callerArrayList.get(2);
        // Built from the intent the catalogue started, so the viewer gets the same type extra and
        // the Common state set by the tap.
        NewImageShowActivity viewer = Robolectric.buildActivity(NewImageShowActivity.class, shadowOf(catalogue).getNextStartedActivity()).setup().get();

        View page = currentPage(viewer);
        TextView watch = page.findViewById(R.id.txtWatch);
        assertEquals("Watch AD", watch.getText().toString());
        page.findViewById(R.id.cnsWatch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Downloading.", watch.getText().toString());
        // The download starts 3 s after the ad closed, and its progress ring shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My_Wallpaper/" + chosen.getName() + ".jpeg");
        FakeContactsProvider.waitFor(() -> "Download Successful".equals(ShadowToast.getTextOfLatestToast()));
        // Files.mismatch returns -1 for identical files, so a value below zero means the download
        // matches the stub file exactly.
        assertTrue(Files.mismatch(saved.toPath(), Path.of("stubs/data/media/img/caller/themeImage/" + chosen.getName() + ".jpeg")) < 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.circularProgress1).getVisibility());

        page = currentPage(viewer);
        // The button text is expected to have changed from Watch AD to Set As Caller after the
        // download.
        assertEquals("Set As Caller", ((TextView) page.findViewById(R.id.txtWatch)).getText().toString());
        page.findViewById(R.id.cnsWatch).performClick();
        Intent role = shadowOf(viewer).getNextStartedActivity();
        // The dialer role is marked as held before the result is delivered. The viewer then stores
        // the saved file's absolute path as the caller screen.
        shadowOf(viewer.getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        shadowOf(viewer).receiveResult(role, Activity.RESULT_OK, null);
        assertEquals(saved.getAbsolutePath(), new SharedPref(viewer).getCallerScreen());
        assertEquals(View.VISIBLE, currentPage(viewer).findViewById(R.id.rlDone).getVisibility());
        assertEquals(View.GONE, currentPage(viewer).findViewById(R.id.rlWatch).getVisibility());
    }

    @Test
    public void aFailedDownloadOffersTheButtonAgain() throws Exception {
        Theme missing = new Theme();
        missing.setName("missing");
        missing.setThemeImage("http://127.0.0.1:" + NewDiffernetCallerActivityTest.server.getPort() + "/media/img/caller/themeImage/missing.jpeg");
        // Common.data is static, so items left by earlier tests are cleared before the single
        // missing theme is added.
        Common.data.clear();
        Common.data.add(missing);
        Common.selectPos = 0;
        NewImageShowActivity viewer = Robolectric.buildActivity(NewImageShowActivity.class, new Intent().putExtra("type", ".jpeg")).setup().get();
        View watch = currentPage(viewer).findViewById(R.id.cnsWatch);
        watch.performClick();
        // The download starts 3 s after the ad closed; the server has no such file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The button is expected to be disabled during the download; its return to enabled marks
        // the end of the failed attempt.
        FakeContactsProvider.waitFor(watch::isEnabled);
        assertEquals("Watch AD", ((TextView) currentPage(viewer).findViewById(R.id.txtWatch)).getText().toString());
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
    }
}
