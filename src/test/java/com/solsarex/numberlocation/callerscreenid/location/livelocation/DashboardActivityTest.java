/*
 * Clicks each of the four dashboard tiles in turn. After each click, it checks through the shadow
 * activity that the next started activity is the screen at the same index.
 */
package com.solsarex.numberlocation.callerscreenid.location.livelocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.activity.LiveLocAddressActivity;
import com.solsarex.numberlocation.callerscreenid.location.weather.WeatherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void eachTileOpensItsScreen() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        int[] tiles = {R.id.iv_livelocation, R.id.iv_compass, R.id.iv_findaddress, R.id.iv_liveweather};
        // Paired with tiles by index, so both arrays must keep the same order and length.
        Class<?>[] screens = {LiveLocAddressActivity.class, CompassActivity.class, FindAddressActivity.class, WeatherActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            dashboard.findViewById(tiles[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is matched
            // against its own intent and not an earlier one.
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
