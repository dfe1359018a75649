package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.components;

/**
 * The kinds of result the app's speech recognition reports, and where they come from.
 */
public class SpeechRecognizer {

    public enum SpeechRecognizerResultType {FinalResult, PartialResult, Error}

    /**
     * Whether the recognizer was asked to work on the device (Offline) or could use its servers.
     */
    public enum SpeechRecognizerResultFrom {Online, Offline}
}
