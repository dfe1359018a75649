package com.solsarex.numberlocation.callerscreenid.location.activity;

import static com.solsarex.numberlocation.callerscreenid.location.fragment.FakeContactsProvider.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Comman;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.NewPhotoPhoneDilerActivity;
import com.solsarex.numberlocation.callerscreenid.location.fragment.ContactFragmentTest;
import com.solsarex.numberlocation.callerscreenid.location.fragment.FakeContactsProvider;
import com.solsarex.numberlocation.callerscreenid.location.fragment.KeypadFragment;
import com.solsarex.numberlocation.callerscreenid.location.fragment.KeypadFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A number edited from the keypad's search results is saved into the contact, and the dialer shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EditContactActivityTest {

    @Test
    public void theEditedNumberIsSavedAndTheDialerShowsIt() throws Exception {
        KeypadFragmentTest.resetDialer();
        FakeContactsProvider contacts = FakeContactsProvider.install("Ann Lee", "9876543210");
        ActivityController<NewPhotoPhoneDilerActivity> dialer = Robolectric.buildActivity(NewPhotoPhoneDilerActivity.class).setup();
        dialer.get().findViewById(R.id.expandable_bottom_bar).findViewWithTag(R.id.keypad).performClick();
        waitFor(() -> KeypadFragment.dailpadContactAdapter != null);
        dialer.get().findViewById(R.id.btn9).performClick();
        RecyclerView results = dialer.get().findViewById(R.id.recylerviewContactFilter);
        waitFor(() -> results.getChildCount() == 1);
        results.getChildAt(0).findViewById(R.id.edit_number).performClick();

        Intent edit = shadowOf(dialer.get()).getNextStartedActivity();
        EditContactActivity editor = Robolectric.buildActivity(EditContactActivity.class, edit).setup().get();
        EditText number = editor.findViewById(R.id.edt_mobile_no);
        assertEquals("9876543210", number.getText().toString());
        editor.findViewById(R.id.imgEditnumber).performClick();
        number.setText("9123456789");
        editor.findViewById(R.id.imgSaveContact).performClick();
        assertEquals("9123456789", contacts.rows.get(0)[1]);

        dialer.pause().resume();
        assertFalse(Comman.isUpdateContact);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialer.get().findViewById(R.id.recycler_view);
        assertEquals("9123456789", ContactFragmentTest.text(list, 0, R.id.contact_number));
    }
}
