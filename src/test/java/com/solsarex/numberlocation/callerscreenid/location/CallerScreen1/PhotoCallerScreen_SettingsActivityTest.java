/*
 * Robolectric tests of the call-screen settings and the two call previews. ring opens the mock
 * incoming call after resetting the vibrator shadow. It returns whether the call vibrates and
 * whether its flash flag is set, so each call reflects the settings at that moment. The first test
 * grants Do Not Disturb access through the settings result before toggling the vibration and flash
 * switches. The second checks that the ringtone and the torch follow the call screen's pause,
 * resume and destroy.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;

import com.solsarex.numberlocation.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The call-screen settings: Do Not Disturb access first, then the vibration and flash switches the previews follow; the mock call's ringtone and flash stop with its screen. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCallerScreen_SettingsActivityTest {

    /** Opens the mock incoming call and reports whether it vibrates and whether its flash is lit. */
    static boolean[] ring() {
        // Resets the vibrator shadow so a vibration from an earlier call is not counted.
        ShadowVibrator.reset();
        PhotoCallscreen_PreviewActivity call = Robolectric.buildActivity(PhotoCallscreen_PreviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return new boolean[]{shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).isVibrating(), call.isFlashOn};
    }

    @Test
    public void theSwitchesWorkOnceAccessIsGrantedAndThePreviewsFollowThem() {
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        PhotoCallerScreen_SettingsActivity settings = Robolectric.buildActivity(PhotoCallerScreen_SettingsActivity.class).setup().get();
        Intent access = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, access.getAction());
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        // Access is granted before the result comes back, as the switches are expected to work
        // only once it is.
        shadowOf(settings).receiveResult(access, Activity.RESULT_OK, null);

        // With default settings the call vibrates without flash; one click on each switch reverses
        // both.
        assertTrue(ring()[0]);
        assertFalse(ring()[1]);
        settings.findViewById(R.id.VswitchOnOff).performClick();
        settings.findViewById(R.id.FswitchOnOff).performClick();
        assertFalse(ring()[0]);
        assertTrue(ring()[1]);

        // The preview of the chosen caller screen follows them too, and its own switches change them.
        PreviewActivityNew preview = Robolectric.buildActivity(PreviewActivityNew.class).setup().get();
        // After the switch above turned vibration off, the preview starts silent; its own
        // vibration control turns it on and saves DVibration as true.
        assertFalse(shadowOf(preview.vibrator).isVibrating());
        preview.binding.callerVibration.performClick();
        assertTrue(shadowOf(preview.vibrator).isVibrating());
        assertTrue(new SharedPref(preview).getDVibration());
    }

    @Test
    public void theMockCallRingsAndBlinksOnlyWhileItsScreenIsInFront() {
        // Gives the default ringtone a 60 s duration so the MediaPlayer shadow has data for that
        // source when the call screen plays it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Settings.System.DEFAULT_RINGTONE_URI), new ShadowMediaPlayer.MediaInfo(60000, 0));
        new SharedPref(RuntimeEnvironment.getApplication()).setDFlash(true);
        ActivityController<PhotoCallscreen_PreviewActivity> controller = Robolectric.buildActivity(PhotoCallscreen_PreviewActivity.class).setup();
        PhotoCallscreen_PreviewActivity call = controller.get();
        ShadowMediaPlayer ringtone = shadowOf(call.player);
        controller.pause();
        // Pausing the screen pauses the ringtone, and resuming restarts it.
        assertEquals(ShadowMediaPlayer.State.PAUSED, ringtone.getState());
        controller.resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, ringtone.getState());
        // After the pause one runnable blinks the torch, on a camera opened anew.
        shadowOf(Looper.getMainLooper()).idle();
        boolean lit = call.isFlashOn;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The flash state differs after 300 ms of looper time, showing the blink runnable is
        // toggling it.
        assertNotEquals(lit, call.isFlashOn);
        // camera is read by reflection because the test has no other access to it; the camera in
        // use after pause and resume is not released.
        assertFalse(shadowOf((Camera) ReflectionHelpers.getField(call, "camera")).isReleased());

        // After destroy the player is in END and the flash state no longer changes over the next
        // 300 ms.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, ringtone.getState());
        lit = call.isFlashOn;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(lit, call.isFlashOn);
    }
}
