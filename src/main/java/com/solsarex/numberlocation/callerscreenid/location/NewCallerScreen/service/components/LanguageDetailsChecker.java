/*
 * Reads the ordered-broadcast result of a speech recognizer's language details query and stores
 * the supported languages, with the preferred language appended, in the BoloSingleTon for the
 * context.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.singleton.BoloSingleTon;

import java.util.List;

public class LanguageDetailsChecker extends BroadcastReceiver {

    private String languagePreference;
    private List<String> supportedLanguages;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Passing true makes the call return an empty bundle when no result extras exist, so
            // results is not null.
            Bundle  results=getResultExtras(true);

            if (results.containsKey(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) {
                languagePreference=
                        results.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
            }

            if (results.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                supportedLanguages =
                        results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
            }

            // The preference is added to the end of the list; a preference that arrives without a
            // list is not stored.
            if (supportedLanguages != null && languagePreference != null)
                supportedLanguages.add(languagePreference);

            // Both fields are overwritten only when their key is present, so values from an
            // earlier broadcast to this instance can carry over.
            if (supportedLanguages != null)
                BoloSingleTon.getInstance(context).supportedLanguages = supportedLanguages;

        }catch (Exception e){}
    }

}
