/*
 * Types into the number locator's field, taps locate, and reads back the field's error and the
 * result views. A valid number fills country, region and kind. An empty field gets its own
 * message, and a malformed number gets the invalid message, and both leave the result views blank.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.solsarex.numberlocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewNumLocatorActivityTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets a freshly set-up activity
     * and field.
     */
    private final NewNumLocatorActivity locator = Robolectric.buildActivity(NewNumLocatorActivity.class).setup().get();
    private final EditText field = locator.findViewById(R.id.edt_number);

    private String locate(String number) {
        field.setText(number);
        locator.findViewById(R.id.tv_locate).performClick();
        // Returns null when no error is set on the field, otherwise the error text.
        return field.getError() == null ? null : field.getError().toString();
    }

    private String shown(int id) {
        return ((TextView) locator.findViewById(id)).getText().toString();
    }

    @Test
    public void aNumberShowsItsCountryRegionAndKind() {
        assertNull(locate("+1 650 253 0000"));
        assertEquals("Country: United States", shown(R.id.tv_country));
        assertEquals("Region: Mountain View, CA", shown(R.id.tv_region));
        assertEquals("Type: fixed line or mobile", shown(R.id.tv_type));
    }

    @Test
    public void anEmptyFieldAndAMalformedNumberAreToldApart() {
        // Fills the result views first, so the later asserts prove that an error clears them.
        locate("+1 650 253 0000");
        assertEquals(locator.getString(R.string.home_enter_number), locate(""));
        assertEquals("", shown(R.id.tv_country));
        // One that does not parse, one that parses but is no valid number.
        assertEquals(locator.getString(R.string.home_invalid_number), locate("abc"));
        // "+1 650 253" has too few digits for a valid number, so it gets the same message as
        // "abc", which does not parse at all.
        assertEquals(locator.getString(R.string.home_invalid_number), locate("+1 650 253"));
        assertEquals("", shown(R.id.tv_region));
    }
}
