/*
 * Robolectric test of the downloads screen. It first opens the screen with no saved files and
 * expects the no-data text. It then creates five empty files under the public Downloads folder and
 * opens the screen again. The second screen is expected to list four entries, so the file ending
 * in .temp is not counted. Tapping one entry opens the image viewer, with Common.data and
 * Common.selectPos describing the tapped file.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The downloads list: the finished themes under Downloads/My_Video and My_Wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class DownloadedCallerActivityTest {

    @Test
    public void theSavedThemesAreListedAndATapOpensOneAmongItsKind() throws Exception {
        // This runs before any file exists, so the empty state is checked against a Downloads
        // folder with nothing saved.
        DownloadedCallerActivity empty = Robolectric.buildActivity(DownloadedCallerActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNodta).getVisibility());

        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        for (String saved : new String[]{"My_Video/Falling Stars.mp4", "My_Wallpaper/3.webp", "My_Wallpaper/Rose.jpeg",
                "My_Wallpaper/Sky.jpeg", "My_Wallpaper/Storm.jpeg.temp"}) {
            File file = new File(downloads, saved);
            // createNewFile throws when the parent folder is missing, so My_Video and My_Wallpaper
            // are made first.
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
        DownloadedCallerActivity screen = Robolectric.buildActivity(DownloadedCallerActivity.class).setup().get();
        // Idles the main looper so work the screen posted while loading its list has run before
        // the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.txtNodta).getVisibility());
        RecyclerView list = screen.findViewById(R.id.differentCallerRecyclerview);
        // Five files were created and four rows are expected: Storm.jpeg.temp is left out.
        assertEquals(4, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.mainCard).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(".jpeg", viewer.getStringExtra("type"));
        // Common.data is expected to hold only the tapped file's kind, here the two .jpeg files
        // Rose and Sky, with selectPos pointing at Sky.
        assertEquals(2, Common.data.size());
        assertEquals("Sky", Common.data.get(Common.selectPos).getName());
        assertEquals(new File(downloads, "My_Wallpaper/Sky.jpeg").getPath(), Common.data.get(Common.selectPos).getThemeImage());
    }
}
