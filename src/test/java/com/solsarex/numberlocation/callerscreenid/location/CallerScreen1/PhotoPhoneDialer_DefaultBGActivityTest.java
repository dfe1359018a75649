/*
 * Robolectric tests of the default backgrounds screen. Its grid is expected to hold 30 items, and
 * tapping the image in the cell at index 1 stores 1 as value_bg and background as type in the
 * sharedPrefs preferences. A second test clicks the drawer list item at position 2 and expects the
 * dashboard to start.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The default backgrounds screen: its grid of 30 photos picks the keypad background; Location Info opens the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPhoneDialer_DefaultBGActivityTest {

    @Test
    public void theGridOffersTheThirtyPhotosAndATapChoosesOne() {
        PhotoPhoneDialer_DefaultBGActivity screen = Robolectric.buildActivity(PhotoPhoneDialer_DefaultBGActivity.class).setup().get();
        // Idles the main looper so the grid has laid out its cells before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = screen.findViewById(R.id.recycler);
        assertEquals(30, grid.getAdapter().getItemCount());

        // getChildAt counts laid-out children, which match adapter positions here because the grid
        // has not been scrolled.
        grid.getChildAt(1).findViewById(R.id.imageViewBg).performClick();
        // The default of -1 tells an unset value apart from a stored index 0.
        assertEquals(1, screen.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getInt("value_bg", -1));
        assertEquals("background", screen.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getString("type", ""));
    }

    @Test
    public void theLocationInfoRowOpensTheDashboard() {
        PhotoPhoneDialer_DefaultBGActivity screen = Robolectric.buildActivity(PhotoPhoneDialer_DefaultBGActivity.class).setup().get();
        ListView drawer = screen.findViewById(R.id.left_drawer);
        // Position 2 of the drawer list is the Location Info row.
        drawer.performItemClick(null, 2, 2);
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
