/*
 * Launches CallSettingActivity under Robolectric and works it through its own dialogs. Choosing a
 * text, an initial delay and a repeat count must store each under its MySharedPrefrence key and
 * show it on its row. A check row must flip its stored boolean and its icon, and the drawer button
 * must open and then close the drawer. The pick helper clicks a row, then a choice in the newest
 * dialog, then runs the main looper.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.ImageFactory;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallSettingActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String text(CallSettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void pick(int row, int choice, CallSettingActivity activity) {
        activity.findViewById(row).performClick();
        // Relies on the row's click showing its dialog at once, since it takes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Runs posted work before the next row is clicked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void textsDelayAndRepeatsAreStoredAndShown() {
        CallSettingActivity activity = Robolectric.buildActivity(CallSettingActivity.class).setup().get();

        activity.findViewById(R.id.callSettingAfterCallerNameLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The heading shows that the after-name dialog opened, not one left from another row.
        assertEquals("Message After Caller Name",
                ((TextView) dialog.findViewById(R.id.stringPickerHeadingTextView05)).getText().toString());
        ((EditText) dialog.findViewById(R.id.stringPickerEditText1)).setText("is calling");
        dialog.findViewById(R.id.stringPickerOkTextView1).performClick();

        // Five seconds is stored as the integer 5 and shown as 5 Seconds; four times is stored as
        // 4 and shown as 4 Times.
        pick(R.id.callSettingInitialTimeLayout, R.id.fiveSecondsLayout, activity);
        pick(R.id.callSettingRepeatCallerNameLayout, R.id.fourTimesLayout, activity);

        assertEquals("is calling", MySharedPrefrence.getValue(context, "after_Caller_name"));
        assertEquals(5, MySharedPrefrence.getValue(context, "call_initial_time_delay"));
        assertEquals(4, MySharedPrefrence.getValue(context, "repeat_Caller_name"));
        assertEquals("is calling", text(activity, R.id.callSettingAfterCallerNameText));
        assertEquals("5 Seconds", text(activity, R.id.callSettingInitialTiemText));
        assertEquals("4 Times", text(activity, R.id.callSettingRepeatCallerNameTextView));
    }

    @Test
    public void aCheckRowFlipsItsStoredValueAndItsIcon() {
        CallSettingActivity activity = Robolectric.buildActivity(CallSettingActivity.class).setup().get();
        ImageView icon = activity.findViewById(R.id.callSettingLowerRingtoneVolumeImageView);
        Bitmap checked = ImageFactory.getBitmap(context, R.drawable.checkbox_checked);
        // Bitmaps are compared pixel by pixel with sameAs; the row starts checked.
        assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(checked));

        activity.findViewById(R.id.callSettingLowerRingtoneVolumeLayout).performClick();
        // One click stores false, and the icon no longer matches the checked bitmap.
        assertEquals(false, MySharedPrefrence.getValue(context, "lower_ringtone_volume"));
        assertFalse(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(checked));
    }

    /** Ends the drawer's slide: Robolectric draws nothing, so nothing else calls computeScroll. */
    private static void settle(DrawerLayout drawer) {
        // Moves the looper clock on by a second so the slide's time has run out before
        // computeScroll settles it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        drawer.computeScroll();
        // Runs what settling posted, so the drawer state is final before the assert.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void drawerButtonOpensAndClosesTheDrawer() {
        CallSettingActivity activity = Robolectric.buildActivity(CallSettingActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.imgDrawer).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The same button closes an open drawer.
        activity.findViewById(R.id.imgDrawer).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }
}
