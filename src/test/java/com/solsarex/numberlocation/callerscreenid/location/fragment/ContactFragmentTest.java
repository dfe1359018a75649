/*
 * Tests the dialer's contact page with FakeContactsProvider as the contacts source. Contacts load
 * on background AsyncTasks, so tests either hold those tasks with holdLoads and run them by hand,
 * or poll with waitFor, which idles the main looper between checks. The helpers are public for the
 * keypad tests. One test runs a load after its activity is gone, then checks that a new activity's
 * rows only appear once the main looper runs. The other checks name order and filtering.
 */
package com.solsarex.numberlocation.callerscreenid.location.fragment;

import static com.solsarex.numberlocation.callerscreenid.location.fragment.FakeContactsProvider.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.NewPhotoPhoneDilerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The dialer's contact page lists the phone's contacts, loaded in the background, and filters them by name or number. */
@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    /**
     * Only rows laid out on screen are children, so row indexes the visible children, not adapter
     * positions.
     */
    public static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Holds the background loads (AsyncTask) until the test runs them. */
    public static List<Runnable> holdLoads() {
        List<Runnable> loads = new ArrayList<>();
        // Every AsyncTask submitted from now on is added to the list instead of running. The test
        // decides when to run each one.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        return loads;
    }

    @Test
    public void aLoadRunAfterLeavingIsDroppedAndLoadedRowsReachTheListOnTheMainThread() throws Exception {
        FakeContactsProvider.install("Ann Lee", "9876543210");
        List<Runnable> loads = holdLoads();
        ActivityController<NewPhotoPhoneDilerActivity> left = Robolectric.buildActivity(NewPhotoPhoneDilerActivity.class).setup();
        // Brings in the keypad page as well before the activity is torn down.
        left.get().findViewById(R.id.expandable_bottom_bar).findViewWithTag(R.id.keypad).performClick();
        left.pause().stop().destroy();
        // The held loads run only after destroy. Idling flushes whatever they post back, and the
        // test needs nothing there to throw.
        loads.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // Cleared so only the second activity's loads are run below.
        loads.clear();
        RecyclerView list = Robolectric.buildActivity(NewPhotoPhoneDilerActivity.class).setup().get().findViewById(R.id.recycler_view);
        loads.forEach(Runnable::run);
        // The background work has run, but its rows reach the adapter through the main thread,
        // which has not been idled yet.
        assertEquals(0, list.getAdapter().getItemCount());
        waitFor(() -> list.getChildCount() == 1);
    }

    @Test
    public void listsTheContactsAndFiltersThemByNameOrNumber() throws Exception {
        // Given out of order. The provider sorts by name, so Ann Lee comes first.
        FakeContactsProvider.install("Bob Stone", "9123400000", "Ann Lee", "9876543210", "Carl Nash", "8000011111");
        NewPhotoPhoneDilerActivity activity = Robolectric.buildActivity(NewPhotoPhoneDilerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Ann Lee", text(list, 0, R.id.contact_name));
        assertEquals("9876543210", text(list, 0, R.id.contact_number));

        SearchView search = activity.findViewById(R.id.searchView);
        // false sets the query text without submitting it. "STONE" still matches "Bob Stone"
        // whatever the case.
        search.setQuery("STONE", false);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Bob Stone", text(list, 0, R.id.contact_name));

        // A part of Carl Nash's number, 8000011111, matches by number.
        search.setQuery("800001", false);
        waitFor(() -> list.getChildCount() == 1 && text(list, 0, R.id.contact_name).equals("Carl Nash"));

        search.setQuery("zzz", false);
        waitFor(() -> list.getChildCount() == 0);
        // With no match, the empty view is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvempty).getVisibility());
    }
}
