package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic;

import java.util.HashSet;
import java.util.Set;

/**
 * Tasks asked for before a call connects, such as Constants.PUT_CALL_ON_SPEAKER_TASK; the call
 * screen runs and removes each once the call is up.
 */
public class CustomCallHandler {
    private static CustomCallHandler instance;
    public final Set<String> pendingTaskAfterCallConnected = new HashSet<>();

    public static synchronized CustomCallHandler getInstance() {
        if (instance == null) {
            instance = new CustomCallHandler();
        }
        return instance;
    }
}
