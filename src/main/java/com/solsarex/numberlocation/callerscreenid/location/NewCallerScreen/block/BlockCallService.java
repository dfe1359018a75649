package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.block;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.solsarex.numberlocation.callerscreenid.location.eb.DBAdapter;

/**
 * The app's call screening service. An incoming call from a number on the call blocker's list
 * (eb.DBAdapter, stored without "+91" and spaces) or on BlockHelper's list is rejected and written
 * to the blocked-calls log. Any other incoming call is let through and rings until the call screen
 * calls cleanRingtone(): when the ringing call is answered, declined, silenced or ends.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class BlockCallService extends CallScreeningService {
    private static Ringtone ringtone;

    @Override
    public void onScreenCall(Call.Details callDetails) {
        // From Android 10 outgoing calls are screened too; they are neither blocked nor rung.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && callDetails.getCallDirection() != Call.Details.DIRECTION_INCOMING) {
            return;
        }
        Uri handle = callDetails.getHandle();
        String number = handle == null ? null : handle.getSchemeSpecificPart();
        if (!TextUtils.isEmpty(number)) {
            DBAdapter dbAdapter = new DBAdapter(this).open();
            try {
                String name = dbAdapter.blockedName(number.replace("+91", "").replace(" ", ""));
                if (name == null && BlockHelper.isPhoneNumberInBlockedList(number, this)) {
                    name = "";
                }
                if (name != null) {
                    dbAdapter.inputCallLog(number, name);
                    respondToCall(callDetails, new CallResponse.Builder()
                            .setDisallowCall(true)
                            .setRejectCall(true)
                            .setSkipNotification(true)
                            .build());
                    return;
                }
            } finally {
                dbAdapter.close();
            }
        }
        respondToCall(callDetails, new CallResponse.Builder().build());
        cleanRingtone();
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * Stops the ringtone that the service started for the last call it let through.
     */
    public static void cleanRingtone() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }
}
