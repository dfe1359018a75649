/*
 * Runs TextToSpeechServices under Robolectric with the intent extras that a message or a call
 * brings. For a message, once the engine reports ready the service posts notification 0, whose tap
 * opens BlankActivity. That activity finishes on creation and stops the service, and destroying
 * the service stops and shuts down the engine and clears its notifications. For a call, a second
 * start command must return START_NOT_STICKY, and the music volume set before the first start must
 * be back after destroy.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.recivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.BlankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;

/** A message's "Tap To Stop" notification stops the announcer; the volumes come back when it ends. */
@RunWith(RobolectricTestRunner.class)
public class TextToSpeechServicesTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void tapToStopOpensBlankActivityWhichStopsTheSpeech() {
        Intent message = new Intent(context, TextToSpeechServices.class).putExtra("callerName", "Bob")
                .putExtra("isMessageOrCall", "message").putExtra("messageBody", "Hi");
        ServiceController<TextToSpeechServices> service =
                Robolectric.buildService(TextToSpeechServices.class, message).create().startCommand(0, 1);
        // The service's own engine, read from its field.
        ShadowTextToSpeech tts = shadowOf(service.get().textToSpeech);
        // Reports the engine ready; the notification is checked after this.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("Tap To Stop Speeking", shadowOf(notification).getContentText());

        // The intent the PendingIntent wraps, as saved by the shadow.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(BlankActivity.class.getName(), tap.getComponent().getClassName());
        // Calling create alone is enough: the activity is already finishing at the end of
        // onCreate.
        assertTrue(Robolectric.buildActivity(BlankActivity.class, tap).create().get().isFinishing());
        assertEquals(TextToSpeechServices.class.getName(),
                shadowOf(context).getNextStoppedService().getComponent().getClassName());

        service.destroy();
        assertTrue(tts.isStopped() && tts.isShutdown());
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aSecondAnnouncementKeepsTheMusicVolumeToRestoreAndNoEmptyRestartIsAsked() {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Flag 0 changes the level without showing volume UI.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        Intent call = new Intent(context, TextToSpeechServices.class).putExtra("callerName", "Ann").putExtra("isMessageOrCall", "call");
        ServiceController<TextToSpeechServices> service =
                Robolectric.buildService(TextToSpeechServices.class, call).create().startCommand(0, 1);
        // putExtra changes and returns the same intent, so this start sends Bob with start id 2.
        assertEquals(Service.START_NOT_STICKY, service.get().onStartCommand(call.putExtra("callerName", "Bob"), 0, 2));
        service.destroy();
        // 3 is the level from before the first start, back despite the second start in between.
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
