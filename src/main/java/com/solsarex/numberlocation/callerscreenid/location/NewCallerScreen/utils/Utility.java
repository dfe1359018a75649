package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.AppController;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.model.CallModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Call and device helpers of the caller screens. The analytics calls (setScreenName, logEventNew)
 * only write to the log: no analytics service is part of the app here.
 */
public class Utility {
    private static final String TAG = "Utility";

    /**
     * The caller of the call last hung up from the call screen.
     */
    public static String name, number;

    public static void setScreenName(String screenName, Activity activity) {
        Log.d(TAG, "screen " + screenName + " (" + activity.getClass().getSimpleName() + ")");
    }

    public static void logEventNew(String category, String event) {
        Log.d(TAG, "event " + category + ": " + event);
    }

    /**
     * showMessage tells the user with a toast when there is no network.
     */
    public static boolean isConnected(boolean showMessage) {
        Context context = AppController.getInstance();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && showMessage) {
            Toast.makeText(context, R.string.no_internet_please, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }

    public static boolean isFlashlightSupport(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * A device without a hardware home key draws its navigation buttons on the screen.
     */
    public static boolean isVirtualHomeButton() {
        return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
    }

    public static void openDialer(Context context) {
        context.startActivity(new Intent(Intent.ACTION_DIAL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
    }

    /**
     * Joins the call with a call it can be conferenced with (GSM), or asks the network to merge
     * (CDMA). Returns false when neither is offered.
     */
    public static boolean mergeCall(CallModel callModel) {
        Call call = callModel.getCall();
        List<Call> conferenceable = call.getConferenceableCalls();
        if (!conferenceable.isEmpty()) {
            call.conference(conferenceable.get(0));
            return true;
        }
        if (call.getDetails().can(Call.Details.CAPABILITY_MERGE_CONFERENCE)) {
            call.mergeConference();
            return true;
        }
        return false;
    }

    /**
     * Takes the largest size from maxSp down to minSp at which the text fits the view's width (the
     * screen's width before the view is laid out).
     */
    public static void resizeText(TextView textView, int maxSp, int minSp) {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            width = textView.getResources().getDisplayMetrics().widthPixels;
        }
        String text = textView.getText().toString();
        int size = maxSp;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        while (size > minSp && textView.getPaint().measureText(text) > width) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, --size);
        }
    }

    /**
     * The contact's name for the call's number, or null when contacts cannot be read or none
     * matches.
     */
    public static String getNameFromCall(CallModel callModel, Context context) {
        String phoneNumber = getPhoneNumberOfCall(callModel, context);
        if (TextUtils.isEmpty(phoneNumber)
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    public static String getPhoneNumberOfCall(CallModel callModel, Context context) {
        return callModel == null ? null : callModel.getPhnNumber();
    }

    public static String seprateListAsString(ArrayList<String> list) {
        return TextUtils.join(", ", list);
    }
}
