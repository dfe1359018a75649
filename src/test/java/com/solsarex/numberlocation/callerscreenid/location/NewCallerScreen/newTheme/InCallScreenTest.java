/*
 * Drives the app's call screen end to end by playing Telecom's part through the binder of the
 * app's CallService. Each test adds or updates parcelled calls and idles the main looper so the
 * service and screen can react. It then reads the screen's views, or the list of requests the app
 * sent back to Telecom. setUp binds the service and installs a recording adapter before any call
 * exists, so every request made during a test lands in the telecom list in order. Helpers build
 * call parcels, open the activity the service started, enable recording, and stage a caller screen
 * picture, a ringtone or speech results.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.DisconnectCause;
import android.telecom.InCallService;
import android.telecom.ParcelableCall;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.android.internal.telecom.IInCallAdapter;
import com.android.internal.telecom.IInCallService;
import androidx.recyclerview.widget.RecyclerView;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.SharedPref;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.Utils.Preference;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.block.BlockCallService;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.SettingsActivity;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.block.BlockHelper;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.dialer.CallService;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Constants;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Helper;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.PreferenceUtils;
import com.solsarex.numberlocation.callerscreenid.location.fragment.FakeContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowCallScreeningService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Calls reach the app as Android hands them over: Telecom's side is the phone object of the
 * in-call service, and what the app asks of Telecom is recorded from its InCallAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CallService service;
    /**
     * Binder view of the service, through which the test sends what Telecom would send: the
     * adapter, the audio state, and call additions and updates.
     */
    private IInCallService binder;
    /**
     * Each request the app makes of Telecom, as the method name followed by its arguments in
     * brackets, such as "holdCall [1]"; tests either compare the whole list in order or check that
     * one entry is present.
     */
    private final List<String> telecom = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        service = Robolectric.setupService(CallService.class);
        // Binding with the in-call action yields the service's Telecom-facing binder, wrapped as
        // the interface so the test can call it the way Telecom does.
        binder = IInCallService.Stub.asInterface(service.onBind(new Intent(InCallService.SERVICE_INTERFACE)));
        // A dynamic proxy takes the adapter's place: each method invoked on it is logged and
        // returns null, and a method called with no arguments is logged by its name alone.
        binder.setInCallAdapter((IInCallAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    telecom.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    return null;
                }));
        // The route starts on the earpiece, with earpiece and speaker both supported, so turning
        // the speaker on sends the speaker route (8) to Telecom.
        binder.onCallAudioStateChanged(new CallAudioState(false, CallAudioState.ROUTE_EARPIECE,
                CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER));
        // InCallService hands binder calls to a handler on the main looper, so nothing reaches the
        // app until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ParcelableCall parcel(String id, int state, String number) {
        return builder(id, state, number).createParcelableCall();
    }

    /**
     * Calls start with no children, no conference partners and an unknown disconnect cause. A
     * number becomes a tel: URI, and a null number leaves the handle null, as the conference call
     * in the merge tests needs.
     */
    private ParcelableCall.ParcelableCallBuilder builder(String id, int state, String number) {
        return new ParcelableCall.ParcelableCallBuilder().setId(id).setState(state)
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null))
                .setChildCallIds(Collections.emptyList()).setConferenceableCallIds(Collections.emptyList())
                .setDisconnectCause(new DisconnectCause(DisconnectCause.UNKNOWN));
    }

    private Call addCall(String id, int state, String number) throws Exception {
        binder.addCall(parcel(id, state, number));
        shadowOf(Looper.getMainLooper()).idle();
        // The call just sent is taken as the last entry of the service's call list, which grows in
        // the order calls are added.
        return service.getCalls().get(service.getCalls().size() - 1);
    }

    private void updateCall(ParcelableCall call) throws Exception {
        binder.updateCall(call);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ParentCallAcitvity openScreen() {
        // Adding a call makes the app start its call screen; that queued start intent is taken and
        // used to build the activity, so the screen gets the same extras the app sent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ParentCallAcitvity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ParentCallAcitvity.class, started).setup().get();
    }

    @Test
    public void aCallOpensTheScreenWithItsNumberAndTimer() throws Exception {
        addCall("1", Call.STATE_ACTIVE, "5551234");
        ParentCallAcitvity activity = openScreen();
        assertEquals("5551234", ((TextView) activity.findViewById(R.id.textView7)).getText().toString());
        // An active call shows a running timer with two-digit minutes and seconds, such as 00:00.
        assertTrue(((TextView) activity.findViewById(R.id.chronometer)).getText().toString().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void holdMuteSpeakerAndKeypadReachTheCallAndTheService() throws Exception {
        addCall("1", Call.STATE_ACTIVE, "5551234");
        ParentCallAcitvity activity = openScreen();
        // The four controls are clicked in this order: hold, mute, speaker, then keypad. The exact
        // log asserted below fixes that mapping.
        activity.findViewById(R.id.linearLayout).performClick();
        activity.findViewById(R.id.linearLayout3).performClick();
        activity.findViewById(R.id.linearLayout2).performClick();
        activity.findViewById(R.id.linearLayout4).performClick();
        ViewGroup keys = activity.findViewById(R.id.dialer_keys);
        assertTrue(keys.isShown());
        // The fifth key sends the digit 5: Telecom gets a tone start for call 1, immediately
        // followed by a stop.
        keys.getChildAt(4).performClick();

        // Exact equality also shows that no other request reached Telecom; the speaker route 8 is
        // sent with a null second argument.
        assertEquals(Arrays.asList("holdCall [1]", "mute [true]", "setAudioRoute [8, null]", "playDtmfTone [1, 5]", "stopDtmfTone [1]"), telecom);
    }

    @Test
    public void hangingUpEndsTheCallAndClosesTheScreen() throws Exception {
        addCall("1", Call.STATE_ACTIVE, "5551234");
        ParentCallAcitvity activity = openScreen();
        // Declining only asks Telecom to disconnect; the call leaves the app's list when Telecom
        // sends the disconnected state below.
        activity.findViewById(R.id.decline).performClick();
        assertTrue(telecom.contains("disconnectCall [1]"));

        updateCall(parcel("1", Call.STATE_DISCONNECTED, "5551234"));
        // The shared call handler drops the disconnected call, and with no call left the screen
        // finishes.
        assertTrue(CallHandler.sharedInstance.calls.isEmpty());
        assertTrue(activity.isFinishing());
    }

    private String text(ParentCallAcitvity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void allowRecording() {
        // Recording needs both the microphone feature and the audio permission to be present.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    private File[] recordings() {
        // Looks in the CallRecordings folder of the app's external files directory; listFiles
        // gives null when that path is not a directory.
        return new File(app.getExternalFilesDir(null), "CallRecordings").listFiles();
    }

    private void passSeconds(int seconds) {
        // Advances the main looper's clock and runs everything scheduled within that span, such as
        // the recording timer's ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void recordingStartsOnceTheTermsAreAcceptedPausesAndWritesAFile() throws Exception {
        allowRecording();
        addCall("1", Call.STATE_ACTIVE, "5551234");
        ParentCallAcitvity activity = openScreen();
        // The first press of the record control shows the recording terms. Accepting them stores
        // the approval and starts a recording file at once.
        activity.findViewById(R.id.linearLayout10).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Helper.isCallRecordingTermAndConditionApproved());
        assertEquals(1, recordings().length);
        // The recording's file name begins with the caller's number and an underscore.
        assertTrue(recordings()[0].getName().startsWith("5551234_"));

        // Trace: 3 seconds are recorded, a press pauses, 4 seconds pass while paused, and a press
        // resumes. Of the 7 seconds elapsed only 3 count, so the display reads 00:03.
        passSeconds(3);
        activity.findViewById(R.id.linearLayout10).performClick();
        passSeconds(4);
        activity.findViewById(R.id.linearLayout10).performClick();
        assertEquals("the paused seconds are not counted", "00:03", text(activity, R.id.record_time));
    }

    @Test
    public void aRecordingThatCannotStartLeavesTheRecordButtonOff() throws Exception {
        allowRecording();
        // A plain file occupies the CallRecordings path, so no folder can be made there and the
        // recorder cannot start.
        new File(app.getExternalFilesDir(null), "CallRecordings").createNewFile();
        addCall("1", Call.STATE_ACTIVE, "5551234");
        ParentCallAcitvity activity = openScreen();
        activity.findViewById(R.id.linearLayout10).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The record circle still has the idle outline drawable rather than showing a recording in
        // progress.
        assertEquals(R.drawable.white_outline_circle, shadowOf(activity.findViewById(R.id.record_circle).getBackground()).getCreatedFromResId());
    }

    @Test
    public void automaticRecordingStartsWithTheCallWhenTheSettingIsOn() throws Exception {
        allowRecording();
        // With the terms already approved and automatic recording on, no click is needed: opening
        // the screen for an active call creates a file.
        Helper.onCallRecordingTermAndConditionApproved();
        Helper.recordCallAutomaticUpdate(true);
        addCall("1", Call.STATE_ACTIVE, "5551234");
        openScreen();
        assertEquals(1, recordings().length);
    }

    @Test
    public void aSecondCallWaitsAboveTheFirstAndTakesItsPlaceWhenAnswered() throws Exception {
        addCall("1", Call.STATE_ACTIVE, "5551234");
        ParentCallAcitvity activity = openScreen();
        // A ringing second call appears in the waiting row above the active one, labelled as
        // incoming.
        addCall("2", Call.STATE_RINGING, "5559876");
        assertEquals("5559876", text(activity, R.id.waiting_name));
        assertEquals(app.getString(R.string.incall_incoming_call), text(activity, R.id.waiting_state));

        // Accepting answers call 2 with video state 0 (audio only). The two updates below play
        // Telecom's part in holding call 1 and activating call 2.
        activity.findViewById(R.id.waiting_accept).performClick();
        assertTrue(telecom.contains("answerCall [2, 0]"));
        updateCall(parcel("1", Call.STATE_HOLDING, "5551234"));
        updateCall(parcel("2", Call.STATE_ACTIVE, "5559876"));
        // After the swap, the main line shows call 2 and the waiting row shows call 1, labelled on
        // hold.
        assertEquals("5559876", text(activity, R.id.textView7));
        assertEquals("5551234", text(activity, R.id.waiting_name));
        assertEquals(app.getString(R.string.incall_on_hold), text(activity, R.id.waiting_state));
    }

    @Test
    public void mergeJoinsTheTwoCallsIntoAConferenceListedOnTheScreen() throws Exception {
        addCall("1", Call.STATE_ACTIVE, "5551234");
        ParentCallAcitvity activity = openScreen();
        addCall("2", Call.STATE_RINGING, "5559876");
        updateCall(parcel("1", Call.STATE_HOLDING, "5551234"));
        // Call 2 lists call 1 as conferenceable; the merge request below names call 2 first and
        // call 1 as its partner.
        updateCall(builder("2", Call.STATE_ACTIVE, "5559876").setConferenceableCallIds(Collections.singletonList("1")).createParcelableCall());

        activity.findViewById(R.id.linearLayout6).performClick();
        assertTrue(telecom.contains("conference [2, 1]"));
        // Telecom's answer to the merge is a new call 3 with no number, the conference property,
        // and calls 1 and 2 as its children.
        binder.addCall(builder("3", Call.STATE_ACTIVE, null).setChildCallIds(Arrays.asList("1", "2"))
                .setProperties(Call.Details.PROPERTY_CONFERENCE).createParcelableCall());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView members = activity.findViewById(R.id.rcv);
        assertEquals(View.VISIBLE, members.getVisibility());
        // The member list shows both children, and the title changes to the conference label.
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals(app.getString(R.string.incall_conference_call), text(activity, R.id.textView5));
    }

    @Test
    public void aConferenceAddedBeforeItsMembersListsThemWhenTheyJoin() throws Exception {
        addCall("1", Call.STATE_ACTIVE, "5551234");
        ParentCallAcitvity activity = openScreen();
        addCall("2", Call.STATE_HOLDING, "5559876");
        // The conference arrives with no children; its member list has to fill in when the later
        // update names calls 1 and 2.
        binder.addCall(builder("3", Call.STATE_ACTIVE, null).setProperties(Call.Details.PROPERTY_CONFERENCE).createParcelableCall());
        updateCall(builder("3", Call.STATE_ACTIVE, null).setChildCallIds(Arrays.asList("1", "2"))
                .setProperties(Call.Details.PROPERTY_CONFERENCE).createParcelableCall());
        RecyclerView members = activity.findViewById(R.id.rcv);
        assertEquals(View.VISIBLE, members.getVisibility());
        assertEquals(2, members.getAdapter().getItemCount());
    }

    @Test
    public void blockAddsTheNumberEndsTheCallAndTheScreeningServiceRejectsItsNextCall() throws Exception {
        // Overlays are allowed because the block confirmation is shown as a window, found below as
        // the window manager's most recently added view.
        ShadowSettings.setCanDrawOverlays(true);
        Call call = addCall("1", Call.STATE_ACTIVE, "5551234");
        openScreen().findViewById(R.id.block_lay).performClick();
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> windows = windowManager.getViews();
        windows.get(windows.size() - 1).findViewById(R.id.block_yes).performClick();
        assertTrue(telecom.contains("disconnectCall [1]"));
        assertTrue(BlockHelper.isPhoneNumberInBlockedList("5551234", app));
        // A number that is only the tail of the blocked one does not match, so the check is not a
        // suffix match.
        assertFalse("a shorter number within it", BlockHelper.isPhoneNumberInBlockedList("1234", app));

        // The screening service is then given the same call's details and must answer with a
        // rejection, which is how the blocked number's next call gets refused.
        BlockCallService screening = Robolectric.setupService(BlockCallService.class);
        screening.onScreenCall(call.getDetails());
        ShadowCallScreeningService shadow = Shadow.extract(screening);
        assertTrue(shadow.getLastRespondToCallInput().get().getCallResponse().getRejectCall());
    }

    private String chooseCallerScreen() throws Exception {
        // A 30 by 20 PNG written to the cache becomes the chosen caller screen picture, and its
        // path is saved for the ringing screen to read.
        File picture = new File(app.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new SharedPref(app).setCallerScreen(picture.getPath());
        return picture.getPath();
    }

    @Test
    public void aRingingCallShowsTheCallerScreenRingsUntilAnsweredAndIsThenRecordedOnTheCallScreen() throws Exception {
        allowRecording();
        Helper.onCallRecordingTermAndConditionApproved();
        Helper.recordCallAutomaticUpdate(true);
        chooseCallerScreen();
        new SharedPref(app).setDFlash(true);
        // Flash alerts need a camera with a flash, so camera 0 is registered with flash available
        // and its torch can be switched.
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(camera).addCamera("0", flash);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);

        addCall("1", Call.STATE_RINGING, "5551234");
        ParentCallAcitvity activity = openScreen();
        // waitFor polls until the caller screen picture has been set on the background image.
        FakeContactsProvider.waitFor(() -> ((ImageView) activity.findViewById(R.id.backgroundimage)).getDrawable() != null);
        assertEquals("5551234", text(activity, R.id.textView7));
        assertTrue(shadowOf(vibrator).isVibrating());
        // The torch is checked only after 100 ms of looper time, so that flashing scheduled on the
        // main looper has had a chance to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shadowOf(camera).getTorchMode("0"));

        activity.findViewById(R.id.accept).performClick();
        assertTrue(telecom.contains("answerCall [1, 0]"));
        // Answering stops both vibration and the torch before Telecom has even reported the call
        // as active.
        assertTrue(!shadowOf(vibrator).isVibrating() && !shadowOf(camera).getTorchMode("0"));
        updateCall(parcel("1", Call.STATE_ACTIVE, "5551234"));
        assertTrue(text(activity, R.id.chronometer).matches("\\d\\d:\\d\\d"));
        // The automatic recording is present once the call turns active: one file in all.
        assertEquals(1, recordings().length);
    }

    /** The call is let through by the screening service, which rings the phone's ringtone; its player is returned. */
    private ShadowMediaPlayer screenAndRing(Call call) {
        // The ringtone URI gets a 60-second media entry so the shadow player can prepare and play
        // it, and the ring stream volume is set to 5.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_RINGTONE_URI), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each player the app creates is captured, and the first one is returned as the ringtone;
        // if none was created, get(0) throws.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Robolectric.setupService(BlockCallService.class).onScreenCall(call.getDetails());
        return players.get(0);
    }

    @Test
    public void declineRejectsTheRingingCallFromTheInvertedSideAndTheCallerIdSwitchOffShowsTheLetter() throws Exception {
        chooseCallerScreen();
        // Two settings are under test: with inCall off, the number's first character is shown
        // instead of the picture; with the invert option on, accept and reject swap sides.
        new Preference(app).setBoolean("inCall", false);
        PreferenceUtils.getInstance().putPreference(Constants.INVERT_CALL_PICK_UP, true);
        ShadowMediaPlayer ringtone = screenAndRing(addCall("1", Call.STATE_RINGING, "5551234"));
        // The screening service lets the call through, and its ringtone is already playing before
        // the screen opens.
        assertTrue(ringtone.isReallyPlaying());
        ParentCallAcitvity activity = openScreen();
        assertTrue(activity.findViewById(R.id.accept).getLeft() < activity.findViewById(R.id.reject).getLeft());
        // The letter shown is "5", the first character of 5551234.
        assertEquals("5", text(activity, R.id.textView));
        // Half a second of real time plus an idle gives any picture loading time to finish, so a
        // null drawable shows that none was set.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ((ImageView) activity.findViewById(R.id.backgroundimage)).getDrawable());

        activity.findViewById(R.id.reject).performClick();
        // Rejecting sends no text message (false, null) and stops the ringtone at once.
        assertTrue(telecom.contains("rejectCall [1, false, null]"));
        assertFalse(ringtone.isReallyPlaying());
        updateCall(parcel("1", Call.STATE_DISCONNECTED, "5551234"));
        assertTrue(activity.isFinishing());
    }

    /** A call rings, the ringing screen hears the word, and the call ends. */
    private void ringAndHear(String id, String word) throws Exception {
        // Each call's number is 555000 followed by its id, so call 3 is 5550003.
        addCall(id, Call.STATE_RINGING, "555000" + id);
        ActivityController<ParentCallAcitvity> screen = Robolectric.buildActivity(ParentCallAcitvity.class, shadowOf(app).getNextStartedActivity()).setup();
        Bundle results = new Bundle();
        // The word is the second result after "hi", so matching looks past the first result; "Yes"
        // against the saved "yes" shows that case is ignored.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hi", word)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        // Ending the call and destroying the screen means the next call gets a fresh screen and
        // recognizer, which getLatestSpeechRecognizer then returns.
        updateCall(parcel(id, Call.STATE_DISCONNECTED, "555000" + id));
        screen.destroy();
    }

    /** The caller settings' Auto reply row opens the editor; the text is typed and the button pressed. */
    private void editAutoReply(SettingsActivity settingsScreen, String message, int button) {
        settingsScreen.findViewById(R.id.auto_reply_lay).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.stringPickerEditText1)).setText(message);
        editor.findViewById(button).performClick();
    }

    @Test
    public void savedVoiceWordsAnswerDeclineBlockAndReplyToARingingCall() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ComponentName recognizer = new ComponentName("com.google.android.googlequicksearchbox", "Recognizer");
        // A component that answers the recognition interface is registered, so the screen finds a
        // speech recognizer it can start.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        PreferenceUtils settings = PreferenceUtils.getInstance();
        // voice_recog turns voice commands on, and each pair below saves one command word under
        // its key.
        settings.putPreference("voice_recog", true);
        String[][] words = {{"acceptTag", "yes"}, {"declineTag", "no"}, {"blockTag", "never"}, {"autoReply", "later"}};
        for (String[] word : words) {
            settings.putPreference(word[0], word[1]);
        }

        SettingsActivity settingsScreen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The built-in reply is read first, so the Cancel press can be shown to leave it
        // untouched.
        String builtIn = SettingsActivity.getAutoReplyMsg(app);
        editAutoReply(settingsScreen, "Busy", R.id.stringPickerCancelTextView1);
        assertEquals(builtIn, ((TextView) settingsScreen.findViewById(R.id.auto_reply_tv)).getText().toString());
        editAutoReply(settingsScreen, "In a meeting, text me", R.id.stringPickerOkTextView1);
        assertEquals("In a meeting, text me", ((TextView) settingsScreen.findViewById(R.id.auto_reply_tv)).getText().toString());

        // Four calls in turn test answer, decline, block and auto reply, each one heard on its own
        // screen.
        ringAndHear("1", "Yes");
        ringAndHear("2", "no");
        ringAndHear("3", "never");
        ringAndHear("4", "later");
        // Decline and block both reject without a message. Only the auto reply word rejects with
        // text, and that text is the one saved through the settings editor rather than the
        // built-in one.
        assertEquals(Arrays.asList("answerCall [1, 0]", "rejectCall [2, false, null]", "rejectCall [3, false, null]",
                "rejectCall [4, true, In a meeting, text me]"), telecom);
        // Blocking also stores call 3's number in the blocked list.
        assertTrue(BlockHelper.isPhoneNumberInBlockedList("5550003", app));
    }
}
