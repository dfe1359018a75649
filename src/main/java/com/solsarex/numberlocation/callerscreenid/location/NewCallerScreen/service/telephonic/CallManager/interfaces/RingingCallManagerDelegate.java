package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CallManager.interfaces;

import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.components.SpeechRecognizer;

import java.util.ArrayList;

/**
 * What CallRingingManager tells its user: the recognizer's progress, results and errors (an
 * android.speech.SpeechRecognizer error code, or CallRingingManager.RECOGNIZER_NOT_FOUND), and
 * the speaking of the caller's name.
 */
public interface RingingCallManagerDelegate {

    enum SpeakUpError {TextToSpeechUnavailable, LanguageNotSupported}

    void onSpeechRecognizerError(int error);

    void onSpeechRecognizerResult(ArrayList<String> results, SpeechRecognizer.SpeechRecognizerResultType resultType,
                                  SpeechRecognizer.SpeechRecognizerResultFrom resultFrom, String language);

    void onSpeakUpStarted();

    void onSpeakingEnded();

    void onSpeechStarted();

    void unableToStartSpeakUp(SpeakUpError speakUpError);
}
