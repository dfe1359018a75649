/*
 * Checks that the notification listener forwards message notifications to the announcer service,
 * and checks what that service speaks. Each test posts a notification of a given category and
 * takes the service start it caused, if any. It then runs the announcer with that intent until
 * text-to-speech reports ready.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.speech.tts.TextToSpeech;

import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.recivers.TextToSpeechServices;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Messages reach the caller name announcer through the app's notification listener. */
@RunWith(RobolectricTestRunner.class)
public class CustomNotificationListenerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Posts a notification titled Bob with the body "See you at six" to a fresh listener service,
     * and returns the service intent it started, or null if it started none.
     */
    private Intent post(String category) {
        Notification notification = new Notification.Builder(app, "sms").setCategory(category)
                .setContentTitle("Bob").setContentText("See you at six").build();
        Robolectric.setupService(CustomNotificationListenerService.class).onNotificationPosted(new StatusBarNotification(
                "com.example.sms", "com.example.sms", 1, null, 0, 0, 0, notification, Process.myUserHandle(), 0));
        return shadowOf(app).getNextStartedService();
    }

    private String spokenFor(Intent started) {
        // The announcer is created and given one start command with the forwarded intent. Speech
        // begins only when the engine's init listener reports SUCCESS, which the shadow lets the
        // test fire by hand.
        TextToSpeechServices announcer = Robolectric.buildService(TextToSpeechServices.class, started)
                .create().startCommand(0, 1).get();
        ShadowTextToSpeech tts = shadowOf(announcer.textToSpeech);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts.getLastSpokenText();
    }

    @Test
    public void aMessageIsAnnouncedWithItsSenderAndItsBodyUnlessTheBodyIsTurnedOff() {
        MySharedPrefrence.setValue(app, "caller_name_speaker", true);
        // Sender and body are joined as "Message from", the title, " . ", then the body.
        assertEquals("Message from Bob . See you at six", spokenFor(post(Notification.CATEGORY_MESSAGE)));

        MySharedPrefrence.setValue(app, "read_sms_content", false);
        // With body reading off, only the sender part is spoken, and the trailing space is kept.
        assertEquals("Message from Bob . ", spokenFor(post(Notification.CATEGORY_MESSAGE)));
    }

    @Test
    public void otherNotificationsAndMessagesWithTheSwitchOffAreNotAnnounced() {
        MySharedPrefrence.setValue(app, "caller_name_speaker", true);
        // An email category starts nothing even with the speaker on, and a message starts nothing
        // once the speaker is turned off.
        assertNull(post(Notification.CATEGORY_EMAIL));

        MySharedPrefrence.setValue(app, "caller_name_speaker", false);
        assertNull(post(Notification.CATEGORY_MESSAGE));
    }
}
