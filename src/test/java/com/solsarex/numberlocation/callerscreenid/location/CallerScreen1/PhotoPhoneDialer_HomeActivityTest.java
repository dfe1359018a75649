/*
 * Drives the photo dialer's home and settings screens through Robolectric to check three things: a
 * gallery pick becomes the keypad background, the DialPad shortcut is pinned once, and the drawer
 * icon toggles the drawer. FakeMediaStore answers the image query from its static path, which each
 * test step sets before the click whose result it affects. The background test then hands over to
 * the keypad helpers from KeypadFragmentTest and FakeContactsProvider to confirm the chosen file
 * reaches the keypad screen. settle advances the main looper and the drawer's scroll by hand,
 * because no frames are drawn.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.fragment.FakeContactsProvider;
import com.solsarex.numberlocation.callerscreenid.location.fragment.KeypadFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The photo dialer's hub: a gallery background, the pinned DialPad shortcut, the drawer icon (and the settings'). */
@RunWith(RobolectricTestRunner.class)
public class PhotoPhoneDialer_HomeActivityTest {

    /** The media store for tests: every image it is asked about lies at {@link #path}; with none, it has no row. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static so the test can steer the provider instance that Robolectric creates; null means
         * the query returns an empty cursor, as set at the first pick below.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the DATA column is offered, so any projection or selection the caller passes is
            // ignored and at most one row comes back.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            if (path != null) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aPictureFromTheGalleryBecomesTheKeypadBackground() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 30 by 20 PNG, so the width check at the end can tell this picture
            // apart from any default background.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the fake under MediaStore's authority before the activity starts, so the pick
        // result's content URI resolves here.
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        PhotoPhoneDialer_HomeActivity home = Robolectric.buildActivity(PhotoPhoneDialer_HomeActivity.class).setup().get();
        Intent image = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7"));
        // Image id 7 is never looked up by value: the fake returns the same row, or none, for
        // every URI.
        FakeMediaStore.path = null; // a store with no row for the image: nothing is stored
        home.findViewById(R.id.chooseBG).performClick();
        // Feeds RESULT_OK back for the pick intent the click started, as if the gallery had
        // answered.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, image);
        // With an empty cursor the hub shows no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());

        // The second pick resolves to the written file, and the hub then confirms with "Background
        // Selected".
        FakeMediaStore.path = picture.getPath();
        home.findViewById(R.id.chooseBG).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, image);
        assertEquals("Background Selected", ShadowToast.getTextOfLatestToast());

        // Resets the dialer state and installs fake contacts before the keypad opens, so only the
        // background choice carries over from the steps above.
        KeypadFragmentTest.resetDialer();
        FakeContactsProvider.install();
        Activity keypad = KeypadFragmentTest.openKeypad(new Intent());
        // The keypad's background drawable is expected to be a bitmap decoded from the chosen
        // file; a width of 30 matches the picture written above.
        Bitmap shown = ((BitmapDrawable) ((ImageView) keypad.findViewById(R.id.imgBg)).getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
    }

    @Test
    public void theDialPadShortcutIsPinnedOnce() {
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // Makes the shadow ShortcutManager report that pin requests are supported, so the pinned
        // list can be read back.
        shadowOf(shortcuts).setIsRequestPinShortcutSupported(true);
        PhotoPhoneDialer_HomeActivity home = Robolectric.buildActivity(PhotoPhoneDialer_HomeActivity.class).setup().get();

        home.findViewById(R.id.CreateShortCut).performClick();
        // Confirms the prompt that the shortcut button opens; pinning follows the yes tap, not the
        // first click.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        List<ShortcutInfo> pinned = shortcuts.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("DialPad", pinned.get(0).getShortLabel().toString());
        // The shortcut's intent must open NewPhotoPhoneDilerActivity with the extra type set to
        // "sort".
        Intent open = pinned.get(0).getIntent();
        assertEquals(NewPhotoPhoneDilerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("sort", open.getStringExtra("type"));

        // A second request is refused with a toast, and the pinned count stays at 1, so duplicates
        // are detected before pinning.
        home.findViewById(R.id.CreateShortCut).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertEquals("Already Added Shortcut!!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shortcuts.getPinnedShortcuts().size());
    }

    /** Runs the drawer's slide to its end; the host draws no frames, so its scroll is stepped here. */
    static void settle(DrawerLayout drawer) {
        // Sixty 16 ms steps give about 960 ms of looper time; each step also calls computeScroll
        // so the drawer's scroller moves on.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    @Test
    public void theDrawerIconOpensAndClosesTheDrawerOnTheHubAndTheSettings() {
        // The same open-then-close check runs on both screens; the assertion message on the close
        // names the screen that failed.
        for (Class<? extends Activity> type : Arrays.asList(PhotoPhoneDialer_HomeActivity.class, PhotoPhoneDialer_SettingActivity.class)) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
            screen.findViewById(R.id.imgDrawer).performClick();
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));

            screen.findViewById(R.id.imgDrawer).performClick();
            settle(drawer);
            assertFalse(type.getSimpleName(), drawer.isDrawerOpen(GravityCompat.START));
        }
    }
}
