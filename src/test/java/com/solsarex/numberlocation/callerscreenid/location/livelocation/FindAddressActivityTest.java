/*
 * Tests FindAddressActivity with the platform Geocoder replaced by a shadow that answers every
 * lookup with one two-line address. One test types coordinates and asks for the address, expecting
 * each address line followed by a newline. It then clears the screen and expects both fields and
 * the address empty. The other test clicks with empty fields and expects latitude flagged first.
 * Once latitude is filled, its error must be gone, longitude flagged and no address written.
 */
package com.solsarex.numberlocation.callerscreenid.location.livelocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;
import android.widget.TextView;

import com.solsarex.numberlocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FindAddressActivityTest.OneAddressGeocoder.class)
public class FindAddressActivityTest {

    /** A geocoder that finds one two-line address for any place: a street and the coordinates asked. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Replaces Geocoder.getFromLocation for every test in this class, and maxResults is
         * ignored. The second line echoes the numbers the activity passed in, so "21.17, 72.83"
         * shows the fields were read as given.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Ring Road, Surat");
            address.setAddressLine(1, latitude + ", " + longitude);
            return Collections.singletonList(address);
        }
    }

    private static String text(FindAddressActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void coordinatesGiveTheAddressLinesAndClearEmptiesAll() {
        FindAddressActivity activity = Robolectric.buildActivity(FindAddressActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_latitude)).setText("21.17");
        ((EditText) activity.findViewById(R.id.edt_logitude)).setText("72.83");
        activity.findViewById(R.id.tv_getaddress).performClick();
        // Every address line, including the last, is followed by "\n".
        assertEquals("Ring Road, Surat\n21.17, 72.83\n", text(activity, R.id.tv_address));

        activity.findViewById(R.id.tv_clear).performClick();
        assertEquals("", text(activity, R.id.edt_latitude) + text(activity, R.id.edt_logitude) + text(activity, R.id.tv_address));
    }

    @Test
    public void anEmptyFieldAsksForAValidValue() {
        FindAddressActivity activity = Robolectric.buildActivity(FindAddressActivity.class).setup().get();
        EditText latitude = activity.findViewById(R.id.edt_latitude);
        EditText longitude = activity.findViewById(R.id.edt_logitude);
        activity.findViewById(R.id.tv_getaddress).performClick();
        assertEquals("Enter a Valid Value", String.valueOf(latitude.getError()));

        latitude.setText("21.17");
        activity.findViewById(R.id.tv_getaddress).performClick();
        // Filling latitude clears its error on the next click. With longitude still empty,
        // longitude is flagged and the address text stays empty.
        assertNull(latitude.getError());
        assertEquals("Enter a Valid Value", String.valueOf(longitude.getError()));
        assertEquals("", text(activity, R.id.tv_address));
    }
}
