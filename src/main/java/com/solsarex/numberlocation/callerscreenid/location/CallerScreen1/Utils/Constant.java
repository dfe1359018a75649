package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Utils;

/**
 * Names shared by the call-screen preview: the asset folder of the default accept and decline
 * images, and the Preference keys of the chosen ones.
 */
public class Constant {
    public static String callFolder = "call";
    public static String cgreen = "cgreen";
    public static String cred = "cred";
}
