package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Moves a call to a video-call app. Such an app adds a video-call entry to each contact it knows;
 * opening that entry starts the app's video call with the contact.
 */
public class VideoCallController {

    public enum VideoCallApps {
        DUO("com.google.android.apps.tachyon", "vnd.android.cursor.item/com.google.android.apps.tachyon.phone"),
        WHATSAPP("com.whatsapp", "vnd.android.cursor.item/vnd.com.whatsapp.video.call");

        private final String packageName;
        private final String videoCallMimeType;

        VideoCallApps(String packageName, String videoCallMimeType) {
            this.packageName = packageName;
            this.videoCallMimeType = videoCallMimeType;
        }

        /**
         * The app's package, which names it to getVideoCallID.
         */
        public String getName() {
            return packageName;
        }
    }

    public static class Settings {
        /**
         * The app tried first.
         */
        public static VideoCallApps getApp() {
            return VideoCallApps.DUO;
        }
    }

    private final Context context;
    private String number;

    public VideoCallController(Context context) {
        this.context = context;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * The id of the video-call entry that the app named by appName keeps for the contact called
     * name, or null when it has none.
     */
    public Long getVideoCallID(String name, String appName) {
        for (VideoCallApps app : VideoCallApps.values()) {
            if (app.getName().equals(appName)) {
                try (Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                        new String[]{ContactsContract.Data._ID},
                        ContactsContract.Data.DISPLAY_NAME + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                        new String[]{name, app.videoCallMimeType}, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        return cursor.getLong(0);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Opens the contact's video-call entry in the app; without one, the app opens with the number
     * to dial.
     */
    public void makeVideoCall(Long id, VideoCallApps app) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setPackage(app.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (id != null) {
            intent.setDataAndType(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, String.valueOf(id)), app.videoCallMimeType);
        } else {
            intent.setData(Uri.parse("tel:" + number));
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
