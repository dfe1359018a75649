/*
 * Checks that the live-location screen shows a simulated GPS fix's latitude and longitude, plus
 * the address that the geocoder shadow named in Config returns for it. The lifecycle is driven
 * step by step, so the location service can be set up after create and before start.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.FindAddressActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FindAddressActivityTest.OneAddressGeocoder.class)
public class LiveLocAddressActivityTest {

    private static String text(LiveLocAddressActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDevicesLocationAndItsAddress() {
        // Granted before the activity is built, so any permission check made during its lifecycle
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only create runs here. The GPS provider is switched on between create and start, so it
        // is already enabled when the later lifecycle steps run.
        ActivityController<LiveLocAddressActivity> controller = Robolectric.buildActivity(LiveLocAddressActivity.class).create();
        LiveLocAddressActivity activity = controller.get();
        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller.start().resume().visible();

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(21.17);
        here.setLongitude(72.83);
        // simulateLocation hands the fix to registered listeners. Idling the main looper then runs
        // any work they posted before the views are read.
        locations.simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Latitude: 21.17", text(activity, R.id.tv_latitude));
        assertEquals("Longitude: 72.83", text(activity, R.id.tv_longitude));
        // The expected text is the shadow geocoder's address line, then the coordinates joined by
        // a comma and a space, and each line ends in a newline.
        assertEquals("Ring Road, Surat\n21.17, 72.83\n", text(activity, R.id.tv_address));
    }
}
