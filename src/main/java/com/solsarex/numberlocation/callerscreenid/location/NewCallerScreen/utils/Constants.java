package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils;

/**
 * Values shared by the caller screens: analytics categories, preference keys, call types and the
 * tasks that wait for a call to connect.
 */
public class Constants {
    public static final String SettingCategory = "Setting";
    public static final String PermissionCategory = "Permission";
    public static final String CallCategory = "Call";

    public static final String INVERT_CALL_PICK_UP = "invert_call_pick_up";

    public static final String CallTypeIncoming = "incoming";
    public static final String CallTypeOutgoing = "outgoing";

    public static final String PUT_CALL_ON_SPEAKER_TASK = "put_call_on_speaker";
}
