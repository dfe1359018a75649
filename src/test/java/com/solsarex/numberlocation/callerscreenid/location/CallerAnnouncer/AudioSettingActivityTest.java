/*
 * Launches AudioSettingActivity under Robolectric. One test stores a speed before launch, reports
 * the speech engine ready by hand, speaks typed text, and checks both the text and the rate sent
 * to the engine. The other picks the fast speed in the dialog and checks what is stored and shown.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioSettingActivityTest {

    @Test
    public void testButtonSpeaksTheTypedTextAtTheStoredSpeed() {
        MySharedPrefrence.setValue(RuntimeEnvironment.getApplication(), "audio_speed", 2.0F);
        AudioSettingActivity activity = Robolectric.buildActivity(AudioSettingActivity.class).setup().get();
        // Reports success through the listener the activity registered, standing for the engine's
        // start.
        shadowOf(activity.speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ((EditText) activity.findViewById(R.id.audioSettingEditText1)).setText("Hello from the announcer");
        activity.findViewById(R.id.audioSettingVoiceTestButtonTextView1).performClick();
        assertEquals("Hello from the announcer", shadowOf(activity.speech).getLastSpokenText());
        // The rate is read from TextToSpeech's private mParams bundle by reflection.
        Bundle engineParams = ReflectionHelpers.getField(activity.speech, "mParams");
        // A stored speed of 2.0 reaches the engine as 2.0 × 100 = 200.
        assertEquals(200, engineParams.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
    }

    @Test
    public void aChosenSpeedIsStoredAndNamed() {
        AudioSettingActivity activity = Robolectric.buildActivity(AudioSettingActivity.class).setup().get();
        activity.findViewById(R.id.voiceSpeedLayout01).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fastLayout).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1.5F, MySharedPrefrence.getValue(activity, "audio_speed"));
        // Choosing a speed also stores a pitch of 1.0.
        assertEquals(1.0F, MySharedPrefrence.getValue(activity, "audio_pitch"));
        assertEquals("Fast", ((TextView) activity.findViewById(R.id.voiceSpeedTextView03)).getText().toString());
    }
}
