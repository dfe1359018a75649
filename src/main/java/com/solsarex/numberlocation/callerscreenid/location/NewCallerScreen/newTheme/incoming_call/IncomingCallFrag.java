package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.incoming_call;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.telecom.TelecomManager;
import android.telecom.VideoProfile;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.SharedPref;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Utils.Constant;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Utils.Preference;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.SettingsActivity;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.block.BlockCallService;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.block.BlockHelper;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.BaseCallFragment;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.components.SpeechRecognizer;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CallManager.CallRingingManager;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CallManager.interfaces.RingingCallManagerDataSource;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CallManager.interfaces.RingingCallManagerDelegate;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CustomCallHandler;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Constants;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.FlashLight;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * The screen of a ringing call: the caller over the caller screen the user chose (while the photo
 * call screen's Caller ID switch is on), with Answer and Decline on the sides the caller settings
 * give. The phone vibrates and blinks the flash as the settings say until the call is answered,
 * declined or ends. With voice recognition on, it listens meanwhile for the words saved in the
 * caller settings.
 */
public class IncomingCallFrag extends BaseCallFragment implements RingingCallManagerDataSource, RingingCallManagerDelegate {
    /**
     * The accept (0) and decline (1) images of the photo call screen's default style.
     */
    private static final String BUTTONS = "file:///android_asset/" + Constant.callFolder + "/c1/";
    private static final long[] VIBRATION = {0, 200, 1000, 400, 1000};

    private Vibrator vibrator;
    private boolean flashing;
    private CallRingingManager ringingManager;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return parent = inflater.inflate(R.layout.incoming_call_frag, container, false);
    }

    /**
     * The ringing view has no picture-in-picture layout, so its own views stand in for those.
     */
    @Override
    public void initViewInstance() {
        super.initViewInstance();
        nameTxt = pipNameTxt = parent.findViewById(R.id.textView5);
        phoneTxt = pipNumberTxt = parent.findViewById(R.id.textView7);
        chronometer = pip_chronometer = parent.findViewById(R.id.chronometer);
        simName = parent.findViewById(R.id.sim_name);
        userImg = parent.findViewById(R.id.user_img);
        letterTxt = parent.findViewById(R.id.textView);
        View accept = parent.findViewById(R.id.accept), decline = parent.findViewById(R.id.reject);
        Glide.with(this).load(Uri.parse(BUTTONS + "0.png")).into((ImageView) parent.findViewById(R.id.accept_icon));
        Glide.with(this).load(Uri.parse(BUTTONS + "1.png")).into((ImageView) parent.findViewById(R.id.reject_icon));
        if (PreferenceUtils.getInstance().getBoolean(Constants.INVERT_CALL_PICK_UP)) {
            ViewGroup.LayoutParams acceptSide = accept.getLayoutParams();
            accept.setLayoutParams(decline.getLayoutParams());
            decline.setLayoutParams(acceptSide);
        }
        accept.setOnClickListener(v -> answer());
        decline.setOnClickListener(v -> reject(false, null));
        setData(callModel);
        showCallerScreen();
        startRinging();
        if (PreferenceUtils.getInstance().getBoolean("voice_recog")
                && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            ringingManager = new CallRingingManager(this, this, context);
            ringingManager.startVoiceRecognizer(context, false);
        }
    }

    private void answer() {
        cleanUp();
        callModel.getCall().answer(VideoProfile.STATE_AUDIO_ONLY);
    }

    private void reject(boolean withMessage, String message) {
        cleanUp();
        callModel.getCall().reject(withMessage, message);
    }

    /**
     * A heard word equal to one saved in the caller settings acts on the call: answer, decline,
     * block the number and decline, silence the ringer, answer on the speaker, or decline with the
     * auto-reply message. Returns whether it did.
     */
    private boolean actOn(String heard) {
        if (heard.equalsIgnoreCase(word("acceptTag"))) {
            answer();
        } else if (heard.equalsIgnoreCase(word("declineTag"))) {
            reject(false, null);
        } else if (heard.equalsIgnoreCase(word("blockTag"))) {
            BlockHelper.addToBlockList(callModel.getPhnNumber(), context);
            reject(false, null);
        } else if (heard.equalsIgnoreCase(word("muteTag"))) {
            stopRinging();
            ((TelecomManager) context.getSystemService(Context.TELECOM_SERVICE)).silenceRinger();
        } else if (heard.equalsIgnoreCase(word("speakerTag"))) {
            CustomCallHandler.getInstance().pendingTaskAfterCallConnected.add(Constants.PUT_CALL_ON_SPEAKER_TASK);
            answer();
        } else if (heard.equalsIgnoreCase(word("autoReply"))) {
            reject(true, SettingsActivity.getAutoReplyMsg(context));
        } else {
            return false;
        }
        return true;
    }

    private static String word(String tag) {
        String word = PreferenceUtils.getInstance().getString(tag);
        return word == null ? null : word.trim();
    }

    /**
     * The first of the recognizer's guesses that is a saved word acts.
     */
    @Override
    public void onSpeechRecognizerResult(ArrayList<String> results, SpeechRecognizer.SpeechRecognizerResultType resultType,
                                         SpeechRecognizer.SpeechRecognizerResultFrom resultFrom, String language) {
        if (results != null && ringingManager != null) {
            for (String heard : results) {
                if (actOn(heard.trim())) {
                    return;
                }
            }
        }
    }

    @Override
    public boolean shouldStartSpeechRecognizer() {
        return true;
    }

    /**
     * It listens again after each result, as long as the call rings.
     */
    @Override
    public boolean shouldSpeechRecoginzerRestartAfterFinish() {
        return true;
    }

    @Override
    public int ringingModeInState(CallManagerState callManagerState) {
        return AudioManager.RINGER_MODE_NORMAL;
    }

    /**
     * CallService starts the caller name announcer, so the ringing view speaks nothing itself.
     */
    @Override
    public boolean shouldSpeakUpCallerName() {
        return false;
    }

    @Override
    public String speakUpText() {
        return null;
    }

    @Override
    public void onSpeechRecognizerError(int error) {
    }

    @Override
    public void onSpeakUpStarted() {
    }

    @Override
    public void onSpeakingEnded() {
    }

    @Override
    public void onSpeechStarted() {
    }

    @Override
    public void unableToStartSpeakUp(SpeakUpError speakUpError) {
    }

    /**
     * A video caller screen loops without sound behind the call; any other is a picture.
     */
    private void showCallerScreen() {
        String callerScreen = new SharedPref(context).getCallerScreen();
        if (callerScreen.isEmpty() || !new Preference(context).getBoolean("inCall", true)) {
            return;
        }
        if (callerScreen.endsWith(".mp4")) {
            VideoView videoView = parent.findViewById(R.id.videoView);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(callerScreen);
            videoView.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0f, 0f);
            });
            videoView.start();
        } else {
            Glide.with(this).load(callerScreen).into((ImageView) parent.findViewById(R.id.backgroundimage));
        }
    }

    /**
     * The flash blinks for the photo call screen's flash, the caller settings' LED flash or the
     * announcer's flash light, for at most a minute.
     */
    private void startRinging() {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        SharedPref sharedPref = new SharedPref(context);
        if (sharedPref.getDVibration()) {
            vibrator.vibrate(VIBRATION, 0);
        }
        if (sharedPref.getDFlash() || PreferenceUtils.getInstance().getBoolean("led_flash")
                || (Boolean) MySharedPrefrence.getValue(context, "flashlight_key")) {
            flashing = true;
            FlashLight.get(context).blink(300, 100);
        }
    }

    /**
     * Vibration, flash and the ringtone that BlockCallService started for the call all stop.
     */
    public void stopRinging() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            BlockCallService.cleanRingtone();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (flashing) {
            flashing = false;
            FlashLight.get(context).stop();
        }
    }

    /**
     * Ringing and listening end: the call was answered, declined or ended.
     */
    @Override
    public void cleanUp() {
        super.cleanUp();
        stopRinging();
        if (ringingManager != null) {
            ringingManager.stopVoiceRecognizer(context);
            ringingManager.cleanUpEverything(context);
            ringingManager = null;
        }
    }
}
