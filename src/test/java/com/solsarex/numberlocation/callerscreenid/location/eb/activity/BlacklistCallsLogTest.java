/*
 * Opens an empty blocked-calls log and checks that its empty text shows instead of the list, and
 * that the floating button starts the add screen.
 */
package com.solsarex.numberlocation.callerscreenid.location.eb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.solsarex.numberlocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlacklistCallsLogTest {

    @Test
    public void anEmptyLogShowsItsTextAndTheFabOpensBlacklistAdd() {
        BlacklistCallsLog log = Robolectric.buildActivity(BlacklistCallsLog.class).setup().get();
        assertTrue(log.findViewById(R.id.callsLogEmptyText).isShown());
        assertFalse(log.findViewById(R.id.callsLogListView).isShown());

        // Robolectric records started activities instead of launching them, so the next started
        // intent names the screen the button opened.
        log.findViewById(R.id.callsFab).performClick();
        assertEquals(BlacklistAdd.class.getName(),
                shadowOf(log).getNextStartedActivity().getComponent().getClassName());
    }
}
