package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AudioSettingActivityTest {

    @Test
    public void testButtonSpeaksTheTypedText() {
        AudioSettingActivity activity = Robolectric.buildActivity(AudioSettingActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.audioSettingEditText1)).setText("Hello from the announcer");
        activity.findViewById(R.id.audioSettingVoiceTestButtonTextView1).performClick();
        assertEquals("Hello from the announcer", shadowOf(activity.speech).getLastSpokenText());
    }

    @Test
    public void aChosenSpeedIsStoredAndNamed() {
        AudioSettingActivity activity = Robolectric.buildActivity(AudioSettingActivity.class).setup().get();
        activity.findViewById(R.id.voiceSpeedLayout01).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fastLayout).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1.5F, MySharedPrefrence.getValue(activity, "audio_speed"));
        assertEquals(1.0F, MySharedPrefrence.getValue(activity, "audio_pitch"));
        assertEquals("Fast", ((TextView) activity.findViewById(R.id.voiceSpeedTextView03)).getText().toString());
    }
}
