/*
 * Launches HomeScreenActivity with do-not-disturb access granted or refused through the shadow
 * NotificationManager. With access, a switch click stores caller_name_speaker as true and a new
 * instance shows the switch on. Without it, the click starts the notification policy access
 * settings and the key stays false. The two tiles start the call and audio setting screens.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import androidx.appcompat.widget.SwitchCompat;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets what NotificationManager reports for notification policy access, which decides how the
     * switch click behaves.
     */
    private void grantDoNotDisturbAccess(boolean granted) {
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(granted);
    }

    @Test
    public void switchStoresItsStateAndShowsItOnTheNextVisit() {
        grantDoNotDisturbAccess(true);
        ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        home.get().findViewById(R.id.switchOnOff).performClick();
        assertEquals(true, MySharedPrefrence.getValue(context, "caller_name_speaker"));

        // Ends the first instance fully, so the second reads the state only from storage.
        home.pause().stop().destroy();
        HomeScreenActivity again = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switchOnOff)).isChecked());
    }

    @Test
    public void switchWithoutDoNotDisturbAccessAsksForItAndStoresNothing() {
        grantDoNotDisturbAccess(false);
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.switchOnOff).performClick();

        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(home).getNextStartedActivity().getAction());
        // The key still reads false: the refused click leaves the stored state as before.
        assertEquals(false, MySharedPrefrence.getValue(context, "caller_name_speaker"));
    }

    @Test
    public void tilesOpenTheCallAndAudioSettings() {
        // Access is not set here; only the tiles' starts are checked.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.callsetting).performClick();
        // getNextStartedActivity takes intents in order and consumes each, so the second check
        // sees the audio tile's start.
        assertEquals(CallSettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.audiosetting).performClick();
        assertEquals(AudioSettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
