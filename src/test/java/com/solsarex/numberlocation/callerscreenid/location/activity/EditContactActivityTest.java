/*
 * Tests editing a contact's number from the dialer keypad's search results, against a fake
 * contacts provider whose rows hold a name and a number. Each test resets the dialer, installs the
 * contacts, types one digit and waits for the expected number of results. It then opens the editor
 * from the first result and checks both the provider rows and the lists the dialer shows.
 */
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
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter.Contact;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A number edited from the keypad's search results is saved into that contact only, and the dialer
 * shows it; an empty number is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EditContactActivityTest {

    @Test
    public void theEditedNumberIsSavedAndTheDialerShowsIt() throws Exception {
        KeypadFragmentTest.resetDialer();
        // A single contact, so typing 9 yields exactly one result.
        FakeContactsProvider contacts = FakeContactsProvider.install("Ann Lee", "9876543210");
        ActivityController<NewPhotoPhoneDilerActivity> dialer = Robolectric.buildActivity(NewPhotoPhoneDilerActivity.class).setup();
        EditContactActivity editor = editFirstResult(dialer.get(), R.id.btn9, 1);
        EditText number = editor.findViewById(R.id.edt_mobile_no);
        // The editor opens with the contact's current number filled in.
        assertEquals("9876543210", number.getText().toString());
        // The number is changed only after the edit control is pressed; saving writes it to the
        // provider row, where column 1 holds the number.
        editor.findViewById(R.id.imgEditnumber).performClick();
        number.setText("9123456789");
        editor.findViewById(R.id.imgSaveContact).performClick();
        assertEquals("9123456789", contacts.rows.get(0)[1]);

        // Pausing and resuming the dialer consumes the update flag set by the save and reloads the
        // list, which then shows the new number.
        dialer.pause().resume();
        assertFalse(Comman.isUpdateContact);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialer.get().findViewById(R.id.recycler_view);
        assertEquals("9123456789", ContactFragmentTest.text(list, 0, R.id.contact_number));
    }

    @Test
    public void anEmptyNumberIsRefusedAndAnEditLeavesAnotherContactWithTheSameNumber() throws Exception {
        KeypadFragmentTest.resetDialer();
        // Two contacts share one number, so typing 0 matches both, and the edit must leave the
        // second one untouched.
        FakeContactsProvider contacts = FakeContactsProvider.install("Dad Home", "02612345678", "Mom Home", "02612345678");
        EditContactActivity editor = editFirstResult(Robolectric.buildActivity(NewPhotoPhoneDilerActivity.class).setup().get(), R.id.btn0, 2);
        EditText number = editor.findViewById(R.id.edt_mobile_no);
        editor.findViewById(R.id.imgEditnumber).performClick();
        number.setText("");
        editor.findViewById(R.id.imgSaveContact).performClick();
        // An empty number is refused with a toast, and both rows stay as they were.
        assertEquals("Please Enter Number..", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("02612345678", "02612345678"), numbers(contacts.rows));

        number.setText("02699999999");
        editor.findViewById(R.id.imgSaveContact).performClick();
        // Saving a new number changes only the first contact, and the keypad's result adapter
        // shows the same split.
        assertEquals(Arrays.asList("02699999999", "02612345678"), numbers(contacts.rows));
        assertEquals(Arrays.asList("02699999999", "02612345678"), KeypadFragment.dailpadContactAdapter.contact.stream().map(Contact::getNumber).collect(Collectors.toList()));
    }

    private static List<String> numbers(List<String[]> rows) {
        // Column 1 of each provider row holds the number.
        return rows.stream().map(row -> row[1]).collect(Collectors.toList());
    }

    /** Types the digit on the dialer's keypad and opens the editor from the first of the given number of results. */
    private static EditContactActivity editFirstResult(NewPhotoPhoneDilerActivity dialer, int digit, int results) throws Exception {
        // The keypad tab is found in the bottom bar by its tag, which is the keypad id.
        dialer.findViewById(R.id.expandable_bottom_bar).findViewWithTag(R.id.keypad).performClick();
        // The keypad fragment's static adapter exists only after the fragment is created, so the
        // test waits for it before typing.
        waitFor(() -> KeypadFragment.dailpadContactAdapter != null);
        dialer.findViewById(digit).performClick();
        RecyclerView list = dialer.findViewById(R.id.recylerviewContactFilter);
        // Waiting for the exact row count also shows that the filter matched the expected number
        // of contacts.
        waitFor(() -> list.getChildCount() == results);
        // The edit control on the first row starts the editor, which is built here from that start
        // intent.
        list.getChildAt(0).findViewById(R.id.edit_number).performClick();
        Intent edit = shadowOf(dialer).getNextStartedActivity();
        return Robolectric.buildActivity(EditContactActivity.class, edit).setup().get();
    }
}
