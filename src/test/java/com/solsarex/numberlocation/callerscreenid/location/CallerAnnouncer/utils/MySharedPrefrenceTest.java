package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.recivers.TextToSpeechServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The announcer reads every setting through casts, so a fresh install must give typed defaults. */
@RunWith(RobolectricTestRunner.class)
public class MySharedPrefrenceTest {

    @Test
    public void freshInstallAnnouncesACallWithTheDefaults() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextToSpeechServices.class)
                .putExtra("callerName", "John").putExtra("isMessageOrCall", "call");
        // Speech rate and pitch are unboxed from Float here, the repeat count from Integer.
        TextToSpeechServices service = Robolectric.buildService(TextToSpeechServices.class, intent)
                .create().startCommand(0, 1).get();
        ShadowTextToSpeech tts = shadowOf(service.textToSpeech);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // Three announcements: the first one takes the counter from 3 to 2.
        assertEquals(2, service.repeatCounter);
        // The first one is spoken after the default delay of 2 seconds, on a timer thread.
        long end = System.currentTimeMillis() + 6000;
        while (tts.getLastSpokenText() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals("Call from John ", tts.getLastSpokenText());
    }

    @Test
    public void storedValuesKeepTheirType() {
        Context context = RuntimeEnvironment.getApplication();
        MySharedPrefrence.setValue(context, "repeat_Caller_name", 5);
        MySharedPrefrence.setValue(context, "audio_speed", 1.5F);
        MySharedPrefrence.setValue(context, "after_Caller_name", "is calling");

        assertEquals(5, MySharedPrefrence.getValue(context, "repeat_Caller_name"));
        assertEquals(1.5F, MySharedPrefrence.getValue(context, "audio_speed"));
        assertEquals("is calling", MySharedPrefrence.getValue(context, "after_Caller_name"));
    }
}
