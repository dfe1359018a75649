/*
 * Follows call blocking from the tools screen. The tile opens the blocklist, whose add button
 * starts the add screen for a result. After the result comes back, the saved number is listed in
 * its stored form. A second test checks that the same number in another format is refused and that
 * an empty field is not saved.
 */
package com.solsarex.numberlocation.callerscreenid.location.eb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.activity.ActivityInsideMobileTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds a new add screen on each call, fills the number and the name "Spam", and taps insert.
     * The screen is returned so the caller can check its toast, result code and finishing state.
     */
    private BlacklistAdd add(String number) {
        BlacklistAdd add = Robolectric.buildActivity(BlacklistAdd.class).setup().get();
        ((EditText) add.findViewById(R.id.blacklistInputNumber)).setText(number);
        ((EditText) add.findViewById(R.id.blacklistInputNumberName)).setText("Spam");
        add.findViewById(R.id.btnBlacklistInputInsert).performClick();
        return add;
    }

    @Test
    public void theCallBlockTileOpensTheBlockerWhereAnAddedNumberIsListedWithoutPlus91AndSpaces() {
        ActivityInsideMobileTools tools = Robolectric.buildActivity(ActivityInsideMobileTools.class).setup().get();
        tools.findViewById(R.id.callblock).performClick();
        Intent started = shadowOf(tools).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Built from the recorded intent, so the blocklist starts with the same intent the tile
        // sent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertTrue(main.findViewById(R.id.blacklistEmptyText).isShown());

        main.findViewById(R.id.btnBlacklistAdd).performClick();
        // The add screen must be started for a result. The recorded intent is kept so that result
        // can be delivered back later.
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BlacklistAdd.class.getName(), forResult.intent.getComponent().getClassName());
        // This add screen is a separate instance, not one launched by main, so its outcome is
        // checked on it directly.
        BlacklistAdd add = add("+91 98765 43210");
        assertEquals("+91 98765 43210 blocked", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());

        // Delivers RESULT_OK to main as the system would. The list is expected to show the new
        // entry afterwards.
        shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        ListView list = main.findViewById(R.id.blacklistListView);
        assertTrue(list.isShown());
        assertEquals(1, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
        // "+91 98765 43210" is listed as "9876543210": the +91 prefix and the spaces are gone.
        assertEquals("9876543210", row.getText().toString());
    }

    @Test
    public void aSecondAddSaysAlreadyBlockedAndAnEmptyFieldShakes() {
        // Both inputs reduce to 9876543210, so the second add counts as a duplicate and leaves
        // RESULT_CANCELED. The first entry also shows that saved numbers outlive the add screen
        // within a test.
        add("9876543210");
        BlacklistAdd again = add("+91 98765 43210");
        assertEquals("+91 98765 43210 is already blocked", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());

        BlacklistAdd empty = add("");
        // An empty number starts an animation on the field and the screen stays open.
        assertNotNull(empty.findViewById(R.id.blacklistInputNumber).getAnimation());
        assertFalse(empty.isFinishing());
    }
}
