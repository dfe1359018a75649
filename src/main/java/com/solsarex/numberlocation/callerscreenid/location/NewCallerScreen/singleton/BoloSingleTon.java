package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.singleton;

import android.content.Context;

import java.util.List;

/**
 * What the app learns once per process: the languages the speech recognizer supports (null until
 * the recognizer has answered).
 */
public class BoloSingleTon {
    private static BoloSingleTon instance;
    public List<String> supportedLanguages;

    public static synchronized BoloSingleTon getInstance(Context context) {
        if (instance == null) {
            instance = new BoloSingleTon();
        }
        return instance;
    }
}
