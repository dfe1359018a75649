package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.notification.CustomNotificationListenerService;

/**
 * Base of the caller-screen settings screens. isAccessibilityEnable tells whether the app's
 * notification listener has access; a screen updates it when the user comes back from the system
 * settings.
 */
public class BaseActivity extends AppCompatActivity {
    protected boolean isAccessibilityEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAccessibilityEnable = CustomNotificationListenerService.checkAccessibility(this);
    }
}
