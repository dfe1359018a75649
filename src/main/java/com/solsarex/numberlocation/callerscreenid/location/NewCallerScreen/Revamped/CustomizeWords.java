/*
 * Records a custom word by voice over several recognizer rounds run through a CallRingingManager,
 * for which this object is both data source and delegate. startSpeechRecognizer begins a round,
 * optionally in a dialog whose prompt follows the round count, and the manager calls back
 * onSpeechStarted, onSpeechRecognizerResult and onSpeechRecognizerError. Each final result
 * restarts the recognizer until VOICE_RECOGNIZER_TIMES rounds have run, while results pile up in
 * wordsList. The last round then hands a word to the WordSpeakListener, either through an editable
 * dialog and its Save button or, without a dialog, directly. An optional RecoginizerStartListener
 * hears of starts, prompts, errors and teardown.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.Revamped;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.permissioncenter.Permission;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.components.SpeechRecognizer;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CallManager.CallRingingManager;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CallManager.interfaces.RingingCallManagerDataSource;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CallManager.interfaces.RingingCallManagerDelegate;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Helper;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Utility;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class CustomizeWords implements RingingCallManagerDataSource, RingingCallManagerDelegate, DialogInterface.OnCancelListener {

    public static final int CUSTOM_WORD_LIMIT = 3;
    /**
     * Dialog of the current round; openDialog replaces it each round and closeDialog dismisses it.
     */
    AlertDialog dialog;
    /**
     * Rounds started so far. openDialog raises it, or startSpeechRecognizer does when no dialog is
     * used. It picks the prompt text and is tested against VOICE_RECOGNIZER_TIMES to decide on
     * another round.
     */
    private int count = 0;
    /**
     * Whether rounds show a dialog. It is set on each startSpeechRecognizer call, and the view
     * fields below are assigned only when it is true.
     */
    private boolean shouldPop;
    private GifImageView micIcon;
    private TextView speakNow;
    private TextView editBtn;
    private LinearLayout editMode, speakerMode;
    private TextView word;
    private EditText editText;
    /**
     * Set once Edit is tapped and not cleared by this class; Save then takes the EditText contents
     * instead of the recognized text.
     */
    boolean isEdit = false;
    /**
     * Every partial and final result of all rounds, in arrival order. Nothing here clears it, and
     * Save passes it to the listener as the full list.
     */
    ArrayList<String> wordsList = new ArrayList<>();
    /**
     * Language reported with the latest final result, or with an error that ends a round; it is
     * passed on with the saved word.
     */
    private String spokenLanguage;

    String tag;

    /**
     * String resource of the current prompt, reported to the start listener so it can show the
     * same text.
     */
    private int wordTxtId;
    WordSpeakListener listener;
    private RecoginizerStartListener rcoginizerStartListener;
    Context context;
    /**
     * Rounds to run before the word is offered: a final result with count below this starts
     * another round. With 2, the first final result restarts and the second ends the recording.
     */
    public static int VOICE_RECOGNIZER_TIMES = 2;
    CallRingingManager ringingManager;

    /**
     * Dismisses the dialog and stops the recognizer, but only while the hosting Activity is alive.
     * A context that is not an Activity makes the cast throw ClassCastException; the catch
     * swallows it and nothing is closed. Any failure in dismiss or stop is ignored the same way.
     */
    private void closeDialog() {
        try {
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (ringingManager != null) {
                    ringingManager.stopVoiceRecognizer(context);
                }
            }
        } catch (Exception ignore) {

        }

    }

    /**
     * Builds a fresh dialog for a new round and counts the round; it does nothing when shouldPop
     * is false. The view fields are reassigned each time, so later callbacks act on the newest
     * dialog.
     */
    private void openDialog() {
        if (shouldPop) {
            count++;
            View dialogView = LayoutInflater.from(context).inflate(R.layout.speakup_view, null, false);
            micIcon = dialogView.findViewById(R.id.img);
            Picasso.get().load(R.drawable.mic).into(micIcon);
            speakerMode = dialogView.findViewById(R.id.speaker_layout);
            editMode = dialogView.findViewById(R.id.edit_layout);
            editBtn = dialogView.findViewById(R.id.edit);
            editText = dialogView.findViewById(R.id.edittext);
            speakNow = dialogView.findViewById(R.id.textView);
            speakNow.setText(R.string.preparing);
            word = dialogView.findViewById(R.id.word);
            // Rounds 2 and 3 replace the preparing text with a literal hint, which onSpeechStarted
            // later swaps for the matching string resource.
            if (count == 2) {
                speakNow.setText("Say it again");
            }
            if (count == 3) {
                speakNow.setText("OK! one last time");
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(dialogView);
            dialog = builder.create();
            // Cancelling the dialog, as with the back key, runs onCancel, which also stops the
            // recognizer.
            dialog.setOnCancelListener(this);
            dialog.show();
            // Edit swaps the recognized word for an EditText prefilled with it and hides itself,
            // so it acts once per dialog.
            editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isEdit) {
                        editText.setVisibility(View.VISIBLE);
                        editText.setText(word.getText().toString());
                        word.setVisibility(View.GONE);
                        editBtn.setVisibility(View.GONE);
                        isEdit = true;
                    }
                }
            });
            TextView save = dialogView.findViewById(R.id.save);
            // In edit mode the typed text becomes the word first. An empty word only shows a toast
            // and leaves the dialog open; otherwise the listener gets wordsList, the word and
            // spokenLanguage, and the dialog closes.
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isEdit) {
                        word.setText(editText.getText());
                    }
                    String savedWord = word.getText().toString();

                    if (savedWord.length() == 0) {
                        Toast.makeText(context,R.string.can_not_save_empty,Toast.LENGTH_SHORT).show();
                    } else {
                        listener.onWordsRecorded(wordsList, savedWord, spokenLanguage);
                        closeDialog();
                    }
                }
            });

        }
    }

    /**
     * Stops and releases the recognizer, drops the manager and tells the start listener.
     * startSpeechRecognizer dereferences ringingManager, so it must not be called on this instance
     * afterwards.
     */
    public void cleanUpEverthing() {
        if (ringingManager != null) {
            ringingManager.stopVoiceRecognizer(this.context);
            ringingManager.cleanUpEverything(this.context);
            this.ringingManager = null;
        }
        if (this.rcoginizerStartListener != null) {
            this.rcoginizerStartListener.onRecognizerDestroyed();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        closeDialog();
    }

    /**
     * The manager gets this object as both data source and delegate, so every recognizer callback
     * lands in this class. The context is later cast to Activity.
     */
    public CustomizeWords(String tag, Context context) {
        this.tag = tag;
        this.context = context;
        ringingManager = new CallRingingManager(this, this, context);
    }


    /**
     * Forwards every error code to the start listener first, then reacts according to the kind of
     * error.
     */
    @Override
    public void onSpeechRecognizerError(int error) {
        if (rcoginizerStartListener != null) {
            rcoginizerStartListener.onErrorListening(error);
        }
        // The network error shows a toast of its own. It is not part of the chain below.
        if (error == android.speech.SpeechRecognizer.ERROR_NETWORK) {
            Toast.makeText(context, R.string.no_internet_please, Toast.LENGTH_LONG).show();
        }
        // Timeout and no-match leave the dialog open and ask the user to speak louder.
        if (error == android.speech.SpeechRecognizer.ERROR_SPEECH_TIMEOUT || error == android.speech.SpeechRecognizer.ERROR_NO_MATCH) {
            Toast.makeText(context, R.string.please_be_loud, Toast.LENGTH_SHORT).show();
        } else if (error == CallRingingManager.RECOGNIZER_NOT_FOUND || error == android.speech.SpeechRecognizer.ERROR_SERVER) {
            closeDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.seem_google_not_updated);
            builder.setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    Helper.openGoogleApp(context);
                }
            });
            builder.setNegativeButton(R.string.later, null);
            builder.show();
        }
    }

    public void setRcoginizerStartListener(RecoginizerStartListener recoginizerStartListener) {
        this.rcoginizerStartListener = recoginizerStartListener;
    }


    /**
     * A final result, or an error after partial words were already collected, ends the round. A
     * partial result only adds to wordsList, and any other error closes the dialog.
     */
    @Override
    public void onSpeechRecognizerResult(ArrayList<String> list, SpeechRecognizer.SpeechRecognizerResultType speechRecognizerResultType, SpeechRecognizer.SpeechRecognizerResultFrom speechRecognizerResultFrom, String language) {

        // A null list is treated as empty so the size checks below hold.
        ArrayList<String> results = list == null ? new ArrayList<>() : list;
        if (speechRecognizerResultType == SpeechRecognizer.SpeechRecognizerResultType.FinalResult || (speechRecognizerResultType == SpeechRecognizer.SpeechRecognizerResultType.Error && !wordsList.isEmpty())) {
            // The manager is released before a restart or the last step, because
            // shouldSpeechRecoginzerRestartAfterFinish tells it not to restart by itself.
            ringingManager.cleanUpEverything(context);
            spokenLanguage = language;
            // With VOICE_RECOGNIZER_TIMES at 2: after round 1 count is 1, so the dialog closes and
            // round 2 starts, raising count to 2. A final result of round 2 then takes the else
            // branch. After a restart, execution still continues below.
            if (count < VOICE_RECOGNIZER_TIMES) {
                closeDialog();
                startSpeechRecognizer(listener, shouldPop);
                if (rcoginizerStartListener != null)
                    rcoginizerStartListener.onRecognizerStarted(false, count);
            } else {
                // Without a dialog the first result is the word, and wordsList is not passed. An
                // empty result goes to the start listener as error -1.
                if (!shouldPop) {
                    if (results.size() > 0) {
                        listener.onWordsRecorded(results, results.get(0), language);
                    } else {
                        rcoginizerStartListener.onErrorListening(-1);
                    }
                    return;
                } else {
                   // With a dialog, the last round switches it from the speaking view to the edit
                   // view, where Save completes the recording.
                   speakerMode.setVisibility(View.GONE);
                    editMode.setVisibility(View.VISIBLE);

                }
            }

            // Results are added after a restart too, so wordsList gathers words from every round.
            // With a dialog, the first result is shown in the current word view.
            if (!results.isEmpty()) {
                if (shouldPop) {
                    word.setText(results.get(0));
                }
                wordsList.addAll(results);

            } else if (shouldPop) {
                if (!results.isEmpty()) {
                    word.setText(results.get(results.size() - 1));
                } else {
                    word.setText("");
                }
            } else {
                return;
            }
            Utility.seprateListAsString(results);
        } else if (speechRecognizerResultType == SpeechRecognizer.SpeechRecognizerResultType.PartialResult) {
            wordsList.addAll(results);
        } else if (speechRecognizerResultType == SpeechRecognizer.SpeechRecognizerResultType.Error) {
            closeDialog();
        }
    }

    @Override
    public void onSpeakUpStarted() {
    }

    @Override
    public void onSpeakingEnded() {
    }

    @Override
    public boolean shouldStartSpeechRecognizer() {
        return true;
    }

    /**
     * Restarts are left to onSpeechRecognizerResult, which starts each further round itself.
     */
    @Override
    public boolean shouldSpeechRecoginzerRestartAfterFinish() {
        return false;
    }

    /**
     * Returns the vibrate ringer mode for every manager state.
     */
    @Override
    public int ringingModeInState(RingingCallManagerDataSource.CallManagerState callManagerState) {
        return AudioManager.RINGER_MODE_VIBRATE;
    }

    /**
     * Speaking up is turned off, and speakUpText has no text to offer.
     */
    @Override
    public boolean shouldSpeakUpCallerName() {
        return false;
    }

    @Override
    public String speakUpText() {
        return null;
    }

    /**
     * Runs when the recognizer begins listening. It shows the mic and the prompt for the current
     * round in the dialog, if there is one, and reports the round and prompt to the start
     * listener.
     */
    @Override
    public void onSpeechStarted() {
        if (shouldPop) {
            micIcon.setImageResource(R.drawable.mic);
            speakNow.setText(R.string.say_your_word);
        }
        wordTxtId = R.string.say_your_word;
        if (count == 2) {
            wordTxtId = R.string.say_it_again;
            if (shouldPop) {
                speakNow.setText(R.string.say_it_again);
            }
        }
        if (count == 3) {
            wordTxtId = R.string.ok_one_last_time;
            if (shouldPop) {
                speakNow.setText(R.string.ok_one_last_time);
            }
        }
        if (rcoginizerStartListener != null)
            rcoginizerStartListener.onRecognizerListening(count, wordTxtId);
    }

    @Override
    public void unableToStartSpeakUp(RingingCallManagerDelegate.SpeakUpError speakUpError) {
    }


    /**
     * Starts one round. It passes RECORD_AUDIO to Permission, then goes on only if the permission
     * is already granted; otherwise no round starts and count is unchanged.
     */
    public void startSpeechRecognizer(WordSpeakListener listener, boolean shouldPop) {
        this.shouldPop = shouldPop;
        Permission permission = new Permission(context);
        permission.shouldPermissionRequired(Manifest.permission.RECORD_AUDIO, Permission.RECORD_AUDIO_REQ, false);

        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            // A finishing Activity gets no dialog, and count is then not raised for this round.
            if (!((Activity) context).isFinishing()) {
                if (shouldPop) {
                    openDialog();
                }
            }

            if (!shouldPop) {
                // openDialog counts a round shown in a dialog; one without is counted here.
                count = count + 1;
            }
            // A later round is reported as started by onSpeechRecognizerResult.
            if (rcoginizerStartListener != null && count == 1) {
                rcoginizerStartListener.onRecognizerStarted(true, count);
            }
            ringingManager.startVoiceRecognizer(context, false);
            this.listener = listener;
        }

    }

    /**
     * Receives the finished recording: the collected results, the chosen word and the language
     * code reported by the recognizer.
     */
    public interface WordSpeakListener {

        void onWordsRecorded(ArrayList<String> list, String word, String spokenLangCode);
    }

    /**
     * Progress callbacks for a caller that shows its own UI. count is the round number, firsttime
     * is true only for round 1, and promptTextId is the string resource of the current prompt.
     */
    public interface RecoginizerStartListener {
        void onErrorListening(int error);

        void onRecognizerStarted(boolean firsttime, int count);

        void onRecognizerDestroyed();

        void onRecognizerListening(int count, int promptTextId);
    }
}
