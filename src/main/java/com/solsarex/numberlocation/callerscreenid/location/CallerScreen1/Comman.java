package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.content.SharedPreferences;

/**
 * Process-wide hand-off values for the dialer and the call-screen preview.
 */
public class Comman {
    // The number a dial intent brought, shown in the keypad; "" when there is none.
    public static String outNumber = "";
    // Set when a contact was changed, so the dialer refreshes its contact list on resume.
    public static boolean isUpdateContact;
    // Position of the contact opened for editing.
    public static int com_pos;
    // The "MyPref" file and its editor: the chosen call-screen background and its type.
    public static SharedPreferences pref;
    public static SharedPreferences.Editor editor;
    public static String temp_resultUri_image_1;
    public static String bg1;
    public static String resultUri_cameraImage_1;
}
