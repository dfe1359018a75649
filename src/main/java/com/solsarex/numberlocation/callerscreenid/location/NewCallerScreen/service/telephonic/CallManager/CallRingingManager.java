/*
 * Runs the system speech recognizer for a caller, within what the data source allows, and passes
 * readiness, partial and final results and errors on to the delegate. startVoiceRecognizer must
 * come first. It chooses a language and an online or offline preference, builds the intent, and
 * creates and starts a recognizer. The listener reads those fields and attaches them to every
 * result. After a final result or an error, the recognizer restarts with the same intent if the
 * data source asks for it. stopVoiceRecognizer cancels listening, and cleanUpEverything destroys
 * the recognizer.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CallManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;

import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.components.LanguageDetailsChecker;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.components.SpeechRecognizer;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CallManager.interfaces.RingingCallManagerDataSource;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CallManager.interfaces.RingingCallManagerDelegate;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.singleton.BoloSingleTon;

import java.util.List;
import java.util.Locale;

/**
 * Listens for spoken words with the system's speech recognizer, as its data source allows, and
 * reports what was heard to its delegate.
 */
public class CallRingingManager {
    /**
     * Reported as an error when the device has no speech recognition service.
     */
    public static final int RECOGNIZER_NOT_FOUND = 1404;

    private final RingingCallManagerDataSource dataSource;
    private final RingingCallManagerDelegate delegate;
    /**
     * This is the platform class, fully qualified because the app's own SpeechRecognizer holds the
     * result enums.
     */
    private android.speech.SpeechRecognizer recognizer;
    private Intent recognizerIntent;
    /**
     * resultFrom and language are set on each start and passed with every result, so the delegate
     * knows which settings produced it.
     */
    private SpeechRecognizer.SpeechRecognizerResultFrom resultFrom;
    private String language;

    private final RecognitionListener recognitionListener = new RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {
            delegate.onSpeechStarted();
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            // Bundle.getStringArrayList returns null when the key is absent, so the delegate may
            // receive a null list here.
            delegate.onSpeechRecognizerResult(partialResults.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION),
                    SpeechRecognizer.SpeechRecognizerResultType.PartialResult, resultFrom, language);
        }

        @Override
        public void onResults(Bundle results) {
            delegate.onSpeechRecognizerResult(results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION),
                    SpeechRecognizer.SpeechRecognizerResultType.FinalResult, resultFrom, language);
            // The restart reuses recognizerIntent, so the language and offline choice stay as they
            // were. Changing them needs a new startVoiceRecognizer.
            restartIfAsked();
        }

        @Override
        public void onError(int error) {
            // An error is reported twice: first its code, then an Error result with a null list,
            // so code that only handles results also sees the session end.
            delegate.onSpeechRecognizerError(error);
            delegate.onSpeechRecognizerResult(null, SpeechRecognizer.SpeechRecognizerResultType.Error, resultFrom, language);
            restartIfAsked();
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };

    /**
     * Asks the recognizer once per process for the languages it supports (LanguageDetailsChecker
     * keeps them).
     */
    public CallRingingManager(RingingCallManagerDataSource dataSource, RingingCallManagerDelegate delegate, Context context) {
        this.dataSource = dataSource;
        this.delegate = delegate;
        // getVoiceDetailsIntent returns null when the default recognizer offers no details. In
        // that case no languages are asked for and chooseLanguage falls back to the device
        // language.
        Intent detailsIntent = RecognizerIntent.getVoiceDetailsIntent(context);
        if (BoloSingleTon.getInstance(context).supportedLanguages == null && detailsIntent != null) {
            // It is an ordered broadcast so that LanguageDetailsChecker, as the final receiver,
            // gets the result extras set by the recognizer. RESULT_OK is the starting result code.
            context.sendOrderedBroadcast(detailsIntent, null, new LanguageDetailsChecker(), null, Activity.RESULT_OK, null, null);
        }
    }

    /**
     * The device's language when the recognizer supports it (or has not said); else the
     * recognizer's own preference, which LanguageDetailsChecker puts last.
     */
    private String chooseLanguage(Context context) {
        String deviceLanguage = Locale.getDefault().toLanguageTag();
        List<String> supported = BoloSingleTon.getInstance(context).supportedLanguages;
        // The match is exact. For example, with device "fr-FR" and supported ["de-DE", "en-US"],
        // "fr-FR" is not in the list, so "en-US" (the last entry) is returned. With the list still
        // null, "fr-FR" is used.
        if (supported == null || supported.isEmpty() || supported.contains(deviceLanguage)) {
            return deviceLanguage;
        }
        return supported.get(supported.size() - 1);
    }

    public void startVoiceRecognizer(Context context, boolean preferOffline) {
        if (!dataSource.shouldStartSpeechRecognizer()) {
            return;
        }
        // A device without a recognition service gets RECOGNIZER_NOT_FOUND through the error
        // callback, and no recognizer is created.
        if (!android.speech.SpeechRecognizer.isRecognitionAvailable(context)) {
            delegate.onSpeechRecognizerError(RECOGNIZER_NOT_FOUND);
            return;
        }
        // Any earlier recognizer is destroyed first, so only the newest one delivers callbacks to
        // the shared listener.
        cleanUpEverything(context);
        language = chooseLanguage(context);
        resultFrom = preferOffline ? SpeechRecognizer.SpeechRecognizerResultFrom.Offline : SpeechRecognizer.SpeechRecognizerResultFrom.Online;
        // EXTRA_PARTIAL_RESULTS makes the recognizer call onPartialResults as well as onResults.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, preferOffline);
        // createSpeechRecognizer must be called from the main thread.
        recognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(recognitionListener);
        recognizer.startListening(recognizerIntent);
    }

    private void restartIfAsked() {
        // The null check keeps a callback that arrives after cleanUpEverything from restarting
        // anything.
        if (recognizer != null && dataSource.shouldSpeechRecoginzerRestartAfterFinish()) {
            recognizer.startListening(recognizerIntent);
        }
    }

    public void stopVoiceRecognizer(Context context) {
        if (recognizer != null) {
            // cancel stops listening but keeps the object, so a later startVoiceRecognizer still
            // destroys it before creating a new one.
            recognizer.cancel();
        }
    }

    public void cleanUpEverything(Context context) {
        if (recognizer != null) {
            // destroy releases the recognizer, and setting it to null turns stopVoiceRecognizer
            // and restartIfAsked into no-ops until the next start.
            recognizer.destroy();
            recognizer = null;
        }
    }
}
