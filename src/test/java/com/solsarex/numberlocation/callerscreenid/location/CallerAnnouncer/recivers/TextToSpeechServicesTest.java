package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.recivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.BlankActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TextToSpeechServicesTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private ServiceController<TextToSpeechServices> startAndInit(Intent intent) {
        ServiceController<TextToSpeechServices> service =
                Robolectric.buildService(TextToSpeechServices.class, intent).create().startCommand(0, 1);
        shadowOf(service.get().textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return service;
    }

    private static Intent message(Context context, String sender, String body) {
        return new Intent(context, TextToSpeechServices.class).putExtra("callerName", sender)
                .putExtra("isMessageOrCall", "message").putExtra("messageBody", body);
    }

    /** Polls for up to ten seconds: the announcements run on a Timer thread. */
    private static void await(BooleanSupplier condition, boolean runMainLooper) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            if (runMainLooper) shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void callSpeaksTheNameBetweenTheTextsAfterTheDelayTheChosenTimesWithTheRingLowered() throws Exception {
        MySharedPrefrence.setValue(context, "before_Caller_name", "Call from");
        MySharedPrefrence.setValue(context, "after_Caller_name", "is calling");
        MySharedPrefrence.setValue(context, "call_initial_time_delay", 1);
        MySharedPrefrence.setValue(context, "repeat_Caller_name", 2);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_RING, 6, 0);

        ServiceController<TextToSpeechServices> service = startAndInit(new Intent(context, TextToSpeechServices.class)
                .putExtra("callerName", "Alice Smith").putExtra("isMessageOrCall", "call"));
        ShadowTextToSpeech tts = shadowOf(service.get().textToSpeech);
        Thread.sleep(500);
        assertEquals(Collections.emptyList(), tts.getSpokenTextList());

        await(() -> tts.getSpokenTextList().size() == 1, false);
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_RING));

        await(() -> tts.getSpokenTextList().size() == 2, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Call from Alice Smith is calling", "Call from Alice Smith is calling"),
                tts.getSpokenTextList());
        assertEquals(TextToSpeechServices.class.getName(),
                shadowOf(context).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void messageSpeaksTheSenderAndTheBodyOnlyWhenAsked() {
        ShadowTextToSpeech tts = shadowOf(startAndInit(message(context, "Bob", "See you at six")).get().textToSpeech);
        assertEquals("Message from Bob . ", tts.getLastSpokenText());

        MySharedPrefrence.setValue(context, "read_sms_content", true);
        tts = shadowOf(startAndInit(message(context, "Bob", "See you at six")).get().textToSpeech);
        assertEquals("Message from Bob . See you at six", tts.getLastSpokenText());
    }

    @Test
    public void tapToStopOpensBlankActivityWhichStopsTheSpeech() {
        ServiceController<TextToSpeechServices> service = startAndInit(message(context, "Bob", "Hi"));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("Tap To Stop Speeking", shadowOf(notification).getContentText());

        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BlankActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(BlankActivity.class, tap).create().get().isFinishing());
        assertEquals(TextToSpeechServices.class.getName(),
                shadowOf(context).getNextStoppedService().getComponent().getClassName());

        ShadowTextToSpeech tts = shadowOf(service.get().textToSpeech);
        service.destroy();
        assertTrue(tts.isStopped() && tts.isShutdown());
        assertEquals(0, shadowOf(notifications).size());
    }
}
