package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.notification;

import android.content.Context;
import android.service.notification.NotificationListenerService;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's notification listener. The user grants it access in the system settings; with it the
 * app sees the notifications other apps post.
 */
public class CustomNotificationListenerService extends NotificationListenerService {

    public static boolean checkAccessibility(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
