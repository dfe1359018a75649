/*
 * Checks SettingsActivity: switch rows persist through PreferenceUtils and are shown on reopening,
 * automatic recording asks for terms and then the microphone, the drawer icon toggles the drawer,
 * and voice-word rows listen through a speech recognizer. Each test opens a fresh activity via
 * open, after the Before method has started Picasso's provider. Speech is faked by hear, which
 * drives the latest shadow SpeechRecognizer; openWithARecognizer registers a recognition service
 * first, because without one the activity offers the Google app instead. CustomizeWords is also
 * driven directly, with and without its dialog.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import com.solsarex.numberlocation.R;
import com.squareup.picasso.PicassoProvider;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.Revamped.CustomizeWords;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Helper;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs under Robolectric, so activities, dialogs and the main looper are shadows stepped by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Shared by the helpers that grant permissions, add services and read string resources.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Android starts the providers that libraries declare before the app; Picasso's gives it the
     * application.
     */
    @Before
    public void startPicassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Builds the activity through setup, so its views are ready for clicks.
     */
    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /**
     * Reads a switch's state by view id; used after reopening to see what was restored.
     */
    private boolean checked(SettingsActivity activity, int id) {
        return ((SwitchCompat) activity.findViewById(id)).isChecked();
    }

    /**
     * Runs every task due on the main looper, so posted dialog and speech callbacks complete
     * before assertions.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSwitchesStoreTheirStateAndShowItNextTime() {
        SettingsActivity activity = open();
        // Clicks the row layouts, not the switches, so each row must toggle its own switch.
        for (int row : new int[]{R.id.caller_name_layout, R.id.vocie_recog_layout, R.id.auto_call_recorder_layout, R.id.flash_layout, R.id.call_invert_layout}) {
            activity.findViewById(row).performClick();
        }
        PreferenceUtils settings = PreferenceUtils.getInstance();
        // Each row maps to its own key: caller name to caller_name_should_speak, voice recognition
        // to voice_recog, recorder to call_recorder, flash to led_flash; the auto recorder also
        // sets the static preference.
        assertTrue(settings.getBoolean("caller_name_should_speak") && settings.getBoolean("voice_recog")
                && settings.getBoolean("call_recorder") && settings.getBoolean("led_flash") && SettingsActivity.getAutoCallRecorderPref());

        // A second activity reads only stored state, so checked switches here prove the values
        // were loaded, not carried over in memory.
        SettingsActivity again = open();
        assertTrue(checked(again, R.id.caller_name_switch) && checked(again, R.id.vocie_recog_switch)
                && checked(again, R.id.auto_call_recorder_switch) && checked(again, R.id.flash_switch));
        // The invert row leaves the red-green view mirrored at 180 degrees once reloaded.
        assertEquals(180f, again.findViewById(R.id.view_red_green).getRotationY(), 0f);
        // The auto-reply label shows the default string resource.
        assertEquals(app.getString(R.string.auto_reply_txt), ((TextView) again.findViewById(R.id.auto_reply_tv)).getText().toString());
    }

    @Test
    public void automaticRecordingNeedsTheTermsThenTheMicrophone() {
        // Declares a microphone, so the recording path reaches the permission request instead of
        // stopping for lack of hardware.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        SettingsActivity activity = open();
        SwitchCompat automatic = activity.findViewById(R.id.enable_automatic_call_recording);
        // Checking the switch opens a terms dialog; cancelling it must turn the switch back off.
        automatic.setChecked(true);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertFalse(automatic.isChecked());
        automatic.setChecked(true);
        // Accepting the terms leads to a RECORD_AUDIO request; until the result arrives, both the
        // switch and Helper stay off.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(automatic.isChecked() || Helper.shouldRecordCalAutomatic());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Request code 2000 is the code the activity handles for this result; with a grant, the
        // switch, the automatic flag and the terms approval all become true.
        activity.onRequestPermissionsResult(2000, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(automatic.isChecked() && Helper.shouldRecordCalAutomatic() && Helper.isCallRecordingTermAndConditionApproved());
    }

    /**
     * Ends the drawer's slide: Robolectric draws nothing, so nothing else calls computeScroll.
     */
    private void settle(DrawerLayout drawer) {
        // One second of looper time lets the drawer's animation run out before the final
        // computeScroll settles it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
    }

    @Test
    public void theDrawerIconOpensAndClosesTheDrawer() {
        SettingsActivity activity = open();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.imgDrawer).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.findViewById(R.id.imgDrawer).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /**
     * Wraps the word in the results bundle under RESULTS_RECOGNITION, the key a
     * RecognitionListener reads.
     */
    private void hear(String word) {
        Bundle results = new Bundle();
        results.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(word)));
        // Ready-for-speech is fired before the results, so the listener sees one full listening
        // round per call.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnReadyForSpeech(new Bundle());
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        idle();
    }

    private SettingsActivity openWithARecognizer() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Any component answering RecognitionService.SERVICE_INTERFACE makes a recognizer
        // available; the microphone permission is granted too.
        ComponentName recognizer = new ComponentName("com.google.android.googlequicksearchbox", "Recognizer");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        return open();
    }

    @Test
    public void aVoiceWordRowListensShowsTheWordAndSavesIt() {
        SettingsActivity activity = openWithARecognizer();
        // The accept row starts listening for the accept word.
        activity.findViewById(R.id.accept).performClick();
        idle();

        // The word must be heard twice before the edit layout shows it.
        hear("hello");
        hear("hello");
        View dialog = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_layout);
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals("hello", ((TextView) dialog.findViewById(R.id.word)).getText().toString());
        dialog.findViewById(R.id.save).performClick();
        // Save stores the heard word under acceptTag.
        assertEquals("hello", PreferenceUtils.getInstance().getString("acceptTag"));
    }

    /** Each round is counted once: the word comes after the second, with or without the dialog. */
    @Test
    public void aVoiceWordIsHeardTwiceWithoutTheDialogAndWithAStartListener() {
        SettingsActivity activity = openWithARecognizer();
        ArrayList<String> words = new ArrayList<>();
        // Without the dialog, the callback receives the word once after two matching rounds.
        new CustomizeWords("t", activity).startSpeechRecognizer((list, word, language) -> words.add(word), false);
        hear("hello");
        hear("hello");
        assertEquals(Collections.singletonList("hello"), words);

        CustomizeWords withDialog = new CustomizeWords("t", activity);
        // The listener methods do nothing; the test checks only that setting one leaves the dialog
        // flow unchanged.
        withDialog.setRcoginizerStartListener(new CustomizeWords.RecoginizerStartListener() {
            @Override public void onErrorListening(int error) { }
            @Override public void onRecognizerStarted(boolean firsttime, int count) { }
            @Override public void onRecognizerDestroyed() { }
            @Override public void onRecognizerListening(int count, int promptTextId) { }
        });
        withDialog.startSpeechRecognizer((list, word, language) -> { }, true);
        hear("hello");
        // After one round the edit layout stays hidden; the second round reveals it.
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_layout).getVisibility());
        hear("hello");
        assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.edit_layout).getVisibility());
    }

    @Test
    public void withoutASpeechRecognizerTheGoogleAppIsOffered() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SettingsActivity activity = open();
        // No recognition service is registered here, so tapping the mute row shows the alert with
        // the seem_google_not_updated message.
        activity.findViewById(R.id.mute).performClick();
        idle();
        assertEquals(app.getString(R.string.seem_google_not_updated),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
