/*
 * Robolectric tests of the call-screen hub. The first test writes a real 30 by 20 PNG to the cache
 * folder, installs FakeMediaStore and picks that file through addFromGallery. It then checks that
 * the file becomes the stored caller screen and is shown by both the preview and the mock call
 * screen. The second test opens four theme screens in turn and expects the drawer icon to open and
 * then close each drawer.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.activity.OnlineLiveWallpaperActivity;
import com.solsarex.numberlocation.callerscreenid.location.activity.OnlineThemeActivity;
import com.solsarex.numberlocation.callerscreenid.location.fragment.FakeContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** The call-screen hub: a gallery photo becomes the caller screen, and both previews show it; the theme screens' drawer icon. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCallscreen_HomeActivityTest {

    @Test
    public void aGalleryPhotoIsSetAsCallerScreenAndThePreviewsShowIt() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A decodable image is needed because both previews load it; its width of 30 is
            // checked at the end.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered under MediaStore.AUTHORITY so the picked content URI is answered by
        // FakeMediaStore.
        Robolectric.setupContentProvider(PhotoPhoneDialer_HomeActivityTest.FakeMediaStore.class, MediaStore.AUTHORITY);
        PhotoCallscreen_HomeActivity hub = Robolectric.buildActivity(PhotoCallscreen_HomeActivity.class).setup().get();
        // The hub first asks for the dialer role.
        assertEquals("android.app.role.action.REQUEST_ROLE", shadowOf(hub).getNextStartedActivity().getAction());

        NewDiffernetCallerActivityTest.addFromGallery(hub, hub.findViewById(R.id.customcaller), picture.getPath());
        assertEquals(picture.getPath(), new SharedPref(hub).getCallerScreen());

        hub.findViewById(R.id.preview).performClick();
        Intent preview = shadowOf(hub).getNextStartedActivity();
        assertEquals(PreviewActivityNew.class.getName(), preview.getComponent().getClassName());
        PreviewActivityNew screen = Robolectric.buildActivity(PreviewActivityNew.class, preview).setup().get();
        // For a photo caller screen the video view stays hidden.
        assertEquals(View.GONE, screen.binding.videoView.getVisibility());
        // Glide shows the picture once it is decoded; a path it cannot load leaves the view empty.
        FakeContactsProvider.waitFor(() -> screen.binding.backgroundimage.getDrawable() != null);

        PhotoCallscreen_PreviewActivity call = Robolectric.buildActivity(PhotoCallscreen_PreviewActivity.class).setup().get();
        // The mock call screen shows the same bitmap, identified by its width of 30 pixels.
        assertEquals(30, ((BitmapDrawable) ((ImageView) call.findViewById(R.id.backgroundimage)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void theDrawerIconOpensAndClosesTheDrawerOnEachThemeScreen() {
        List<Class<? extends Activity>> screens = Arrays.asList(PhotoCallscreen_HomeActivity.class, NewDiffernetCallerActivity.class,
                OnlineLiveWallpaperActivity.class, OnlineThemeActivity.class);
        for (Class<? extends Activity> type : screens) {
            Activity screen = Robolectric.buildActivity(type).setup().get();
            DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
            screen.findViewById(R.id.imgDrawer).performClick();
            // settle lets the drawer finish moving before its open state is read.
            PhotoPhoneDialer_HomeActivityTest.settle(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            screen.findViewById(R.id.imgDrawer).performClick();
            PhotoPhoneDialer_HomeActivityTest.settle(drawer);
            // The screen's class name is the assertion message, so a failure names the screen
            // whose drawer stayed open.
            assertFalse(type.getSimpleName(), drawer.isDrawerOpen(GravityCompat.START));
        }
    }
}
