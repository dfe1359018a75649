package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.notification;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.recivers.TextToSpeechServices;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;

/**
 * The app's notification listener. The user grants it access in the system settings; with it the
 * app sees the notifications other apps post.
 */
public class CustomNotificationListenerService extends NotificationListenerService {

    public static boolean checkAccessibility(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * With the caller name announcer on, a message notification has its sender (the title) and its
     * text spoken.
     */
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        if (Notification.CATEGORY_MESSAGE.equals(notification.category)
                && (Boolean) MySharedPrefrence.getValue(this, "caller_name_speaker")) {
            startService(new Intent(this, TextToSpeechServices.class)
                    .putExtra("callerName", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    .putExtra("isMessageOrCall", "message")
                    .putExtra("messageBody", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT))));
        }
    }
}
