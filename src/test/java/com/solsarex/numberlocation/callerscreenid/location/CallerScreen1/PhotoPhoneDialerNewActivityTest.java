/*
 * Robolectric test of the single-screen dialer at a 360 by 740 dp screen size. It resets the
 * dialer, installs two contacts in FakeContactsProvider, grants READ_CONTACTS and holds the
 * contact loads so they run at a chosen moment. It then checks the sorted list and its search, and
 * dials 120# on the keypad. The call needs CALL_PHONE: the first press only asks for it, and after
 * the grant an ACTION_CALL is started. Last, the in-app tab shows a toast without finishing the
 * screen.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import static com.solsarex.numberlocation.callerscreenid.location.fragment.FakeContactsProvider.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.fragment.ContactFragmentTest;
import com.solsarex.numberlocation.callerscreenid.location.fragment.FakeContactsProvider;
import com.solsarex.numberlocation.callerscreenid.location.fragment.KeypadFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The one-screen dialer: the contacts once READ_CONTACTS is granted and their search, a call of the digits dialed once CALL_PHONE is, the in-app tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PhotoPhoneDialerNewActivityTest {

    @Test
    public void showsTheContactsAndCallsTheDialedNumber() throws Exception {
        KeypadFragmentTest.resetDialer();
        FakeContactsProvider.install("Bob Stone", "9123400000", "Ann Lee", "9876543210");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // The loads are held so the activity is fully set up before any contact is read.
        List<Runnable> loads = ContactFragmentTest.holdLoads();
        PhotoPhoneDialerNewActivity dialer = Robolectric.buildActivity(PhotoPhoneDialerNewActivity.class, new Intent().putExtra("type", "sort")).setup().get();
        RecyclerView list = dialer.findViewById(R.id.recycler_view);
        loads.forEach(Runnable::run);
        // Running the loads does not fill the list at once, because the rows are posted to the
        // main thread; the count is still zero here.
        assertEquals(0, list.getAdapter().getItemCount()); // the rows reach the list on the main thread
        waitFor(() -> list.getChildCount() == 2);
        // Sorted by name: Ann Lee comes first although it was installed second.
        assertEquals("Ann Lee", ContactFragmentTest.text(list, 0, R.id.contact_name));
        ((SearchView) dialer.findViewById(R.id.searchView)).setQuery("zzz", false);
        // A query that matches no contact empties the list and shows the empty text.
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, dialer.findViewById(R.id.tvempty).getVisibility());

        dialer.findViewById(R.id.ll_dialpad).performClick();
        assertEquals(View.VISIBLE, dialer.findViewById(R.id.KeyboardLayout).getVisibility());
        KeypadFragmentTest.press(dialer, R.id.btn1, R.id.btn2, R.id.btn0, R.id.btnHash);
        assertEquals("120#", ((EditText) dialer.findViewById(R.id.textDigit)).getText().toString());
        dialer.findViewById(R.id.btnCall).performClick();
        // Without CALL_PHONE the first press only asks for the permission.
        KeypadFragmentTest.assertCallPermissionAsked(dialer);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        dialer.findViewById(R.id.btnCall).performClick();
        Intent call = shadowOf(dialer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed digits, hash included, are the call URI's scheme-specific part.
        assertEquals("120#", call.getData().getSchemeSpecificPart());

        dialer.findViewById(R.id.ll_inapp).performClick();
        assertEquals("unable to find app", ShadowToast.getTextOfLatestToast());
        // With no app to open, the dialer shows the toast and stays open.
        assertFalse(dialer.isFinishing());
    }
}
