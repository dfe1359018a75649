package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CallManager.interfaces;

/**
 * What CallRingingManager asks its user: whether to listen, and what to do around a ringing call
 * (the ringer mode while it listens, the caller's name to speak).
 */
public interface RingingCallManagerDataSource {

    enum CallManagerState {Ringing, Listening}

    boolean shouldStartSpeechRecognizer();

    boolean shouldSpeechRecoginzerRestartAfterFinish();

    /**
     * An AudioManager ringer mode.
     */
    int ringingModeInState(CallManagerState callManagerState);

    boolean shouldSpeakUpCallerName();

    String speakUpText();
}
