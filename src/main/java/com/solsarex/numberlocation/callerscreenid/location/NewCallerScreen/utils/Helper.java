package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.solsarex.numberlocation.callerscreenid.location.AppController;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.ParentCallAcitvity;

/**
 * Call-recording settings and the ways to other screens: the system's notification access, the
 * Google app's store page and the in-call screen.
 */
public class Helper {
    private static final String RECORD_CALL_AUTOMATIC = "record_call_automatic";
    private static final String RECORDING_TERMS_APPROVED = "recording_terms_approved";
    private static final String GOOGLE_APP = "com.google.android.googlequicksearchbox";

    /**
     * Calls are recorded from the microphone, so a device without one cannot record.
     */
    public static boolean isCallRecordIsSupportedByDevice() {
        return AppController.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    public static boolean shouldRecordCalAutomatic() {
        return PreferenceUtils.getInstance().getBoolean(RECORD_CALL_AUTOMATIC);
    }

    public static void recordCallAutomaticUpdate(boolean value) {
        PreferenceUtils.getInstance().putPreference(RECORD_CALL_AUTOMATIC, value);
    }

    public static boolean isCallRecordingTermAndConditionApproved() {
        return PreferenceUtils.getInstance().getBoolean(RECORDING_TERMS_APPROVED);
    }

    public static void onCallRecordingTermAndConditionApproved() {
        PreferenceUtils.getInstance().putPreference(RECORDING_TERMS_APPROVED, true);
    }

    /**
     * Opens the notification access list, where the app's listener is switched on. The activity
     * checks the result under request code 101.
     */
    public static void openAccessibilitySetting(Activity activity) {
        activity.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 101);
    }

    /**
     * The speech recognizer comes with the Google app, so its store page is where it is updated.
     */
    public static void openGoogleApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + GOOGLE_APP)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + GOOGLE_APP)));
        }
    }

    /**
     * bringToFront also moves a running call screen to the front, which takes it out of
     * picture-in-picture.
     */
    public static void startParentCallActivity(Context context, boolean bringToFront) {
        Intent intent = new Intent(context, ParentCallAcitvity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bringToFront) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        context.startActivity(intent);
    }
}
