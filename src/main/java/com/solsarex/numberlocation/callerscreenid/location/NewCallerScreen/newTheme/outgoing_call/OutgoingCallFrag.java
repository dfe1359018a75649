/*
 * Runs the screen for an outgoing or connected call. It binds the buttons for hold, speaker, mute,
 * keypad, add, merge, record, video, block, decline and audio route, and sends each tap to the
 * Telecom Call, the static CallService instance or a helper controller. Audio route broadcasts and
 * call events from onCallUpdated and onConfressCallUpdated keep the icons in step and switch which
 * CallModel is shown. They also show or hide a call-waiting panel and a conference list.
 * onCreateView must set parent before initViewInstance runs, and parentActivity is only set in
 * onActivityCreated. A background thread picks the video-call app, which the video button reads
 * later.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.outgoing_call;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.AppController;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.DialerView;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.block.BlockCallService;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.callRecording.CallRecordingHandler;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.dialer.CallService;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.BaseCallFragment;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.CallHandler;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.DialerController;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.ParentCallAcitvity;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.Utils.CallUIUtils;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.VideoCallController;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.incoming_call.CallWaitingController;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.incoming_call.SmallPopUpHandler;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.model.CallModel;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.newTheme.outgoing_call.adapter.ConfereceCallAdapter;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.audiomanager.CustomAudioManager;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.telephonic.CustomCallHandler;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Constants;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Helper;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.PausableChronometer;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Utility;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A single onClick serves every bound button and compares the tapped view against the fields. The
 * keypad interface receives the keys typed on the shared DialerController.
 */
public class OutgoingCallFrag extends BaseCallFragment implements View.OnClickListener, DialerView.OnKeypadClickListener {

    ///global varaibles
    private ParentCallAcitvity parentActivity;
    /**
     * Built on the video lookup thread, so it is null until initForVideoCallV2 has run. onClick
     * checks it before use.
     */
    private VideoCallController videoCallController;
    /**
     * Written by the lookup thread and read on the main thread in onClick. Once
     * initForVideoCallV2's thread finishes it always holds an app, DUO at the least, while
     * videoCallId may stay null.
     */
    private volatile VideoCallController.VideoCallApps videoCallApp;
    /**
     * Non-null only while a second call is shown in the waiting panel. onNewCallAdded creates it,
     * and removePopUpCallView and cleanUp drop it.
     */
    private CallWaitingController waitingController;

    ///video call variables
    private volatile Long videoCallId;

    ///view instance
    private LinearLayout videoLayout, confLayout, contactLayout, addCallLayout, muteLayout;
    private LinearLayout speakerLayout, recordLayout;
    private LinearLayout bluetoohLayout,headsetLayout;
    /**
     * Speaker, Bluetooth and headset layouts share one slot in the button row. The route code
     * keeps the layout for the current route visible.
     */
    private LinearLayout holdLayout, declineBtn, block_layout, bootom_part;

    private LinearLayout conf_circle, record_circle, contact_circle, circle_image_view_liner;
    /**
     * The *_opt circles belong to the route chooser overlay. changeIconColor paints the chosen
     * route red and the others white there.
     */
    private LinearLayout bluetooth_circle, headset_circle, speaker_circle_opt, bluetooth_circle_opt, headsetcircle_opt, bluetooth_opt, headset_opt;
    private ImageView addcall_circle, speaker_circle, mute_circle, hold_circle;
    private FrameLayout userImageFrameLayout, progressConf;

    /**
     * Bound lazily in onConfressCallUpdated. A null value means the next non-empty conference
     * update must look the view up again and install a new adapter.
     */
    private RecyclerView recyclerView;
    /**
     * Shows elapsed recording time. When no recording is running, its text is reset to the
     * call_record label.
     */
    private PausableChronometer recodingChronometer;
    /**
     * Overlay that holds the three route choices. Tapping the overlay itself, outside a choice,
     * closes it.
     */
    private View speakerOptView;

    private LinearLayout full_scrren_view, pip_liner_layout, speaker_opt;
    private ImageView drop_down_icn;


    ///call recording handler
    public static DialerController dialerController;
    /**
     * Static, so it is shared by every instance and outlives this fragment. It is created on the
     * first keypad tap and reused after that.
     */
    private CallRecordingHandler callRecordingHandler = new CallRecordingHandler();

    /**
     * isBluetoothConnected latches true the first time the route is Bluetooth; this class never
     * sets it back to false. While true, a speaker tap opens the chooser instead of toggling.
     * isCommandedForSpeaker is set by checkAndSetSpeaker and cleared by any manual route tap.
     */
    private boolean isBluetoothConnected = false, isCommandedForSpeaker = false;
    private boolean isRecordingStarted = false;
    /**
     * Set when recording had to ask for RECORD_AUDIO, so that onRequestPermissionsResult knows to
     * retry the start.
     */
    boolean showStartCallRecord =false;

    /**
     * Keys for changeIconColor. BLUETOOTH, HEADSET and SPEAKER also repaint the route chooser
     * circles, the others touch only their own button.
     */
    public enum ICON {
        SPEAKER, MUTE, HOLD, CONFERENCE, RECORD, BLUETOOTH,HEADSET
    }

    /**
     * isRed true paints the feature's active look, false its idle look. Only the button's own view
     * is null-checked; the chooser circles touched by SPEAKER, BLUETOOTH and HEADSET must already
     * be bound, or a NullPointerException follows.
     */
    private void changeIconColor(ICON icon, boolean isRed) {
        switch (icon) {
            case SPEAKER:
                if (speaker_circle == null) {
                    return;
                }
                // Speaker on: the speaker option turns red and the headset and Bluetooth options
                // turn white, so only one choice looks selected.
                if (isRed) {
                    speaker_circle.setImageResource(R.drawable.ic_un__speaker);
                    speaker_circle_opt.setBackgroundResource(R.drawable.red_outline_circle);
                    headsetcircle_opt.setBackgroundResource(R.drawable.white_outline_circle);
                    bluetooth_circle_opt.setBackgroundResource(R.drawable.white_outline_circle);
                } else {
                    // Speaker off means earpiece or wired, so the headset option turns red. The
                    // Bluetooth option keeps whatever colour it had.
                    speaker_circle.setImageResource(R.drawable.ic_speaker);
                    speaker_circle_opt.setBackgroundResource(R.drawable.white_outline_circle);
                    headsetcircle_opt.setBackgroundResource(R.drawable.red_outline_circle);
                }
                break;
            case MUTE:
                if (mute_circle == null) {
                    return;
                }
                if (isRed) {
                    mute_circle.setImageResource(R.drawable.ic_unmute_microphone);
                } else {
                    mute_circle.setImageResource(R.drawable.ic_mute_microphone);
                }
                break;
            case HOLD:
                if (hold_circle == null) {
                    return;
                }
                if (isRed) {
                    hold_circle.setImageResource(R.drawable.ic_un_hold);
                } else {
                    hold_circle.setImageResource(R.drawable.ic_hold);
                }
                break;
            case RECORD:
                if (record_circle == null) {
                    return;
                }
                if (isRed) {
                    record_circle.setBackgroundResource(R.drawable.red_outline_circle);
                } else {
                    record_circle.setBackgroundResource(R.drawable.white_outline_circle);
                }
                break;
            case CONFERENCE:
                if (conf_circle == null) {
                    return;
                }
                if (isRed) {
                    conf_circle.setBackgroundResource(R.drawable.red_outline_circle);
                } else {
                    conf_circle.setBackgroundResource(R.drawable.white_outline_circle);
                }
                break;
            case BLUETOOTH:
                if (bluetooth_circle == null) {
                    return;
                }
                // Bluetooth on clears the speaker and headset options. Off only whitens the two
                // Bluetooth circles.
                if (isRed) {
                    bluetooth_circle.setBackgroundResource(R.drawable.red_outline_circle);
                    bluetooth_circle_opt.setBackgroundResource(R.drawable.red_outline_circle);
                    speaker_circle_opt.setBackgroundResource(R.drawable.white_outline_circle);
                    headsetcircle_opt.setBackgroundResource(R.drawable.white_outline_circle);
                } else {
                    bluetooth_circle.setBackgroundResource(R.drawable.white_outline_circle);
                    bluetooth_circle_opt.setBackgroundResource(R.drawable.white_outline_circle);
                }
                break;
            case HEADSET:
                if (headset_circle == null) {
                    return;
                }
                // Headset on clears only the Bluetooth option. The speaker option is left to the
                // SPEAKER case, which checkAndUpdateAudioRoute calls just before this.
                if (isRed) {
                    headset_circle.setBackgroundResource(R.drawable.red_outline_circle);
                    headsetcircle_opt.setBackgroundResource(R.drawable.red_outline_circle);
                    bluetooth_circle_opt.setBackgroundResource(R.drawable.white_outline_circle);
                } else {
                    headset_circle.setBackgroundResource(R.drawable.white_outline_circle);
                    headsetcircle_opt.setBackgroundResource(R.drawable.white_outline_circle);
                }
                break;

        }
    }

    @Override
    public void setCallModel(CallModel callModel, Context context) {
        super.setCallModel(callModel, context);
    }

    /**
     * Posts to the main looper, so the video lookup thread can call it. The video and merge
     * buttons take turns in one place: true shows video and hides merge, false the reverse.
     * Nothing happens until both layouts are bound.
     */
    public void showVideoCall(boolean value) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoLayout != null && confLayout != null) {
                    if (value) {
                        videoLayout.setVisibility(View.VISIBLE);
                        confLayout.setVisibility(View.GONE);
                    } else {
                        videoLayout.setVisibility(View.GONE);
                        confLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    @Override
    public void initViewInstance() {
        // Looks up and wires every view, then brings the screen in line with the current call.
        // Views are bound before setData and the state checks run, because those methods change
        // the bound views.
        super.initViewInstance();

        // Runs before the null check below, so parent must already be set by onCreateView. The
        // listener is set again further down.
        this.declineBtn = parent.findViewById(R.id.decline);
        this.declineBtn.setOnClickListener(this);

        try {
            if (parent != null) {

                //getting view instance
                this.progressConf = parent.findViewById(R.id.progress);
                this.chronometer = parent.findViewById(R.id.chronometer);
                this.circleRippleView = parent.findViewById(R.id.content);
                circleRippleView.startRippleAnimation();
                this.circle_image_view_liner = parent.findViewById(R.id.circle_image_view_liner);
                this.simName = parent.findViewById(R.id.sim_name);
                this.circleBlack = parent.findViewById(R.id.ballFrame);
                this.nameTxt = parent.findViewById(R.id.textView5);
                this.phoneTxt = parent.findViewById(R.id.textView7);
                this.userImg = parent.findViewById(R.id.user_img);
                this.letterTxt = parent.findViewById(R.id.textView);
                this.declineBtn = parent.findViewById(R.id.decline);
                this.full_scrren_view = parent.findViewById(R.id.full_scrren_view);
                this.pip_liner_layout = parent.findViewById(R.id.pip_liner_layout);
                this.drop_down_icn = parent.findViewById(R.id.drop_down);
                this.pip_chronometer = parent.findViewById(R.id.pip_chronometer);
                this.pipNameTxt = parent.findViewById(R.id.pip_name);
                this.pipNumberTxt = parent.findViewById(R.id.pip_number);

                this.speaker_circle = parent.findViewById(R.id.speaker_circle);
                this.block_layout = parent.findViewById(R.id.block_lay);
                this.mute_circle = parent.findViewById(R.id.mute_circle);
                this.hold_circle = parent.findViewById(R.id.hold_circle);

                this.contact_circle = parent.findViewById(R.id.contact_circle);
                this.addcall_circle = parent.findViewById(R.id.add_call_circle);
                this.conf_circle = parent.findViewById(R.id.conf_circle);
                this.record_circle = parent.findViewById(R.id.record_circle);
                this.bluetooth_circle = parent.findViewById(R.id.bluetooth_circle);
                this.headset_circle = parent.findViewById(R.id.headset_circle);
                this.speaker_circle_opt =  parent.findViewById(R.id.speaker_circle_opt);
                this.bluetooth_circle_opt =  parent.findViewById(R.id.bluetooth_circle_opt);
                this.headsetcircle_opt =  parent.findViewById(R.id.headset_circle_opt);
                this.recodingChronometer = parent.findViewById(R.id.record_time);
                // The recording timer starts out showing the record label instead of a time.
                this.recodingChronometer.setText(R.string.call_record);

                this.holdLayout = parent.findViewById(R.id.linearLayout);
                this.speakerLayout = parent.findViewById(R.id.linearLayout2);
                this.muteLayout = parent.findViewById(R.id.linearLayout3);
                this.contactLayout = parent.findViewById(R.id.linearLayout4);
                this.addCallLayout = parent.findViewById(R.id.linearLayout5);
                this.confLayout = parent.findViewById(R.id.linearLayout6);
                this.videoLayout = parent.findViewById(R.id.linearLayout9);
                this.recordLayout = parent.findViewById(R.id.linearLayout10);
                this.bluetoohLayout = parent.findViewById(R.id.bluetooth_layout);
                this.headsetLayout = parent.findViewById(R.id.headset_layout);
                this.bootom_part = parent.findViewById(R.id.bottomPart);
                this.userImageFrameLayout = parent.findViewById(R.id.user_img_frame_layout);
                this.speakerOptView = parent.findViewById(R.id.speakerOptView);
                // Closes the chooser when the user taps outside the three options.
                this.speakerOptView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showSpeakerOption(false);
                    }
                });
                this.speaker_opt = parent.findViewById(R.id.speaker_opt);
                this.bluetooth_opt = parent.findViewById(R.id.bluetooth_opt);
                this.headset_opt = parent.findViewById(R.id.headset_opt);

                this.speaker_opt.setOnClickListener(this);
                this.bluetooth_opt.setOnClickListener(this);
                this.headset_opt.setOnClickListener(this);



                this.block_layout.setOnClickListener(this);
                this.declineBtn.setOnClickListener(this);
                this.holdLayout.setOnClickListener(this);
                this.speakerLayout.setOnClickListener(this);
                this.muteLayout.setOnClickListener(this);
                this.contactLayout.setOnClickListener(this);
                this.addCallLayout.setOnClickListener(this);
                this.confLayout.setOnClickListener(this);
                this.videoLayout.setOnClickListener(this);
                this.recordLayout.setOnClickListener(this);
                this.bluetoohLayout.setOnClickListener(this);
                this.headsetLayout.setOnClickListener(this);



                //setting data
                setData(callModel);


                // Starts the glow on the ball frame only when the layout has one.
                if (this.circleBlack != null) {
                    CallUIUtils.zoomGlowEffect(this.circleBlack, -1);
                }

                //initializing proximity sensor
                startProximitySensor();

                // Applies the call's current state. If an outgoing call is already active, this
                // path can also start automatic recording.
                onStateChangeOfCall(callModel);

                // Syncs the hold, mute and route icons with the live state before any route
                // broadcast arrives.
                checkAndChangeViewIcon();

                // Route changes from CallService come back through onNewBroadcastRecived, which
                // repeats the route check.
                addBrodcastReciver(new IntentFilter(CallService.ACTION_AUDIO_ROUTE_CHANGED));

                // Starts the video app lookup off the main thread. Until it finishes, video taps
                // are ignored.
                initForVideoCallV2();

                // Consumes a pending put-on-speaker request made before the call connected.
                checkAndSetSpeaker();

                if (!Utility.isVirtualHomeButton()) {
                    parent.findViewById(R.id.virtualButtonPaddingView).setVisibility(View.GONE);
                }

                // Hides the block button and may start automatic recording, so it comes after the
                // record views are bound.
                handleCallRecording();
                // The ringtone cleanup only runs on API 24 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    BlockCallService.cleanRingtone();
                }
            }
        } catch (Exception e) {
            // A failure part way through leaves the later views unbound. Other methods null-check
            // many of these fields for that reason.
            e.printStackTrace();
        }
    }


    /**
     * Hides the block button in both branches and hides the record button when the device cannot
     * record. Automatic recording starts only if the device supports it, the setting is on and the
     * call is ACTIVE. Because onStateChangeOfCall calls this again, a call that becomes active
     * after the screen opens still gets recorded. needToAsk true means the terms dialog can appear
     * first.
     */
    private void handleCallRecording() {
        if (Helper.isCallRecordIsSupportedByDevice()) {
            if (this.callRecordingHandler != null && Helper.shouldRecordCalAutomatic() && this.callModel != null && this.callModel.getCall() != null && this.callModel.getCall().getState() == Call.STATE_ACTIVE) {
                startCallRecording(true);
            }
            if (this.block_layout != null) {
                this.block_layout.setVisibility(View.GONE);
            }
        } else {
            if (recordLayout != null) {
                recordLayout.setVisibility(View.GONE);
            }
            if (this.block_layout != null) {
                this.block_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in parent, which every findViewById in this class uses.
        return parent = inflater.inflate(R.layout.outgoing_call_frag, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View view) {
        // Every tap is ignored until a CallModel with a live Call is set.
        if (callModel != null && callModel.getCall() != null) {
            if (view.equals(this.holdLayout)) {
                // Decides from the Telecom state at tap time, and sets the icon before Telecom
                // confirms. checkAndChangeViewIcon corrects it on the next data refresh or resume.
                if (callModel.getCall().getState() == Call.STATE_HOLDING) {
                    callModel.getCall().unhold();
                    changeIconColor(ICON.HOLD, false);
                } else {
                    callModel.getCall().hold();
                    changeIconColor(ICON.HOLD, true);
                }
            } else if (view.equals(this.speakerLayout)) {
                // A manual speaker tap clears any pending speaker request, so a later Bluetooth
                // broadcast won't override it. With Bluetooth seen, the user chooses from the
                // overlay. Otherwise the route toggles between ROUTE_SPEAKER and
                // ROUTE_WIRED_OR_EARPIECE.
                isCommandedForSpeaker = false;
                if (isBluetoothConnected) {
                    showSpeakerOption(true);
                } else if (CallService.callService != null && CallService.callService.getCallAudioState() != null) {
                    if (CallService.callService.getCallAudioState().getRoute() == CallAudioState.ROUTE_SPEAKER) {
                        CallService.callService.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
                        changeIconColor(ICON.SPEAKER, false);
                    } else {
                        CallService.callService.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                        changeIconColor(ICON.SPEAKER, true);
                    }
                }
            } else if (view.equals(this.muteLayout)) {
                // Toggles mute from the current state reported by CallService.
                if (CallService.callService.getCallAudioState().isMuted()) {
                    CallService.callService.setMuted(false);
                    changeIconColor(ICON.MUTE, false);
                } else {
                    CallService.callService.setMuted(true);
                    changeIconColor(ICON.MUTE, true);
                }
            } else if (view.equals(this.contactLayout)) {
                if (parentActivity != null) {
                    // Creates the shared keypad once, with this fragment as its listener, then
                    // only shows it if hidden. It needs parentActivity, which onActivityCreated
                    // sets.
                    if (dialerController == null) {
                        dialerController = new DialerController(context, true, parent);
                        dialerController.setKeypadClickListener(this);
                    }
                    if (!dialerController.isDialerVisible()) {
                        dialerController.showDialer();
                    }
                }
            } else if (view.equals(this.addCallLayout)) {
                // parentActivity is dereferenced without a check, so this branch needs
                // onActivityCreated to have run.
                parentActivity.isForAddCall = true;
                Utility.openDialer(getContext());
                Utility.logEventNew(Constants.CallCategory, "Add_call_tapped");
            } else if (view.equals(this.confLayout)) {
                startConfernceCall();
                Utility.logEventNew(Constants.CallCategory, "Merge_call_tapped");
            } else if (this.declineBtn.equals(view)) {
                // Name and number are copied into Utility's static fields before the disconnect,
                // while nameTxt and callModel still belong to this call.
                Utility.name = nameTxt.getText().toString();
                Utility.number = callModel.getPhnNumber();
                callModel.getCall().disconnect();
                Utility.vibrate(context);
            } else if (view.equals(this.videoLayout)) {
                // Until initForVideoCallV2 has chosen the app, a tap does nothing.
                if (videoCallController != null && videoCallApp != null) {
                    // Ends the phone call first and opens the chosen video app 500 ms later on
                    // this thread's Handler. videoCallId is passed as found, and may be null when
                    // DUO was picked without a contact match.
                    callModel.getCall().disconnect();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            videoCallController.makeVideoCall(videoCallId, videoCallApp);
                        }
                    }, 500);
                }
                Utility.logEventNew(Constants.CallCategory, "Video_call_tapped");
            } else if (view.equals(this.recordLayout)) {
                // The record button cycles: None starts (with permission and terms checks),
                // Recording pauses and Pause resumes. The icon shows the result the handler
                // returns, so a failed resume stays white and a failed pause stays red. The timer
                // is stopped and started together with the recording.
                if (callRecordingHandler != null && callRecordingHandler.recordingStatus == CallRecordingHandler.RecordingStatus.None) {
                    startCallRecording(true);
                } else if (callRecordingHandler != null && callRecordingHandler.recordingStatus == CallRecordingHandler.RecordingStatus.Pause) {
                    if (callRecordingHandler.resumeRecording()) {
                        changeIconColor(ICON.RECORD, true);
                        recodingChronometer.start();
                    } else {
                        changeIconColor(ICON.RECORD, false);
                    }

                } else if (callRecordingHandler != null && callRecordingHandler.recordingStatus == CallRecordingHandler.RecordingStatus.Recording) {
                    if (callRecordingHandler.pauseRecording()) {
                        changeIconColor(ICON.RECORD, false);
                        recodingChronometer.stop();
                    } else {
                        changeIconColor(ICON.RECORD, true);
                    }
                }


            } else if(view.equals(speaker_opt)){
                // Each chooser option sets the route, leaves only the matching layout in the
                // shared slot and closes the overlay. Nothing changes when CallService is absent.
                if(CallService.callService!= null){
                    CallService.callService.setAudioRoute(CallAudioState.ROUTE_SPEAKER);
                    bluetoohLayout.setVisibility(View.GONE);
                    headsetLayout.setVisibility(View.GONE);
                    speakerLayout.setVisibility(View.VISIBLE);
                    showSpeakerOption(false);
                }
            } else if(view.equals(bluetooth_opt)){
                if(CallService.callService!= null){
                    CallService.callService.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH);
                    bluetoohLayout.setVisibility(View.VISIBLE);
                    speakerLayout.setVisibility(View.GONE);
                    headsetLayout.setVisibility(View.GONE);
                    showSpeakerOption(false);
                }
            } else if(view.equals(headset_opt)){
                if(CallService.callService!= null){
                    CallService.callService.setAudioRoute(CallAudioState.ROUTE_WIRED_OR_EARPIECE);
                    bluetoohLayout.setVisibility(View.GONE);
                    speakerLayout.setVisibility(View.GONE);
                    headsetLayout.setVisibility(View.VISIBLE);
                    showSpeakerOption(false);
                }
            } else if(view.equals(bluetoohLayout)){
                isCommandedForSpeaker = false;
                showSpeakerOption(true);
            } else if(view.equals(headsetLayout)){
                isCommandedForSpeaker = false;
                showSpeakerOption(true);
            } else if(view.equals(this.block_layout)){
                // The block confirmation is shown as a window built on the application context
                // instead of this fragment.
                new SmallPopUpHandler.BlockConfirm(AppController.getInstance(), callModel).setAsWindow();
            }

        }
    }

    /**
     * true shows the route chooser overlay, false hides it.
     */
    private void showSpeakerOption(boolean value){
        if(value){
            speakerOptView.setVisibility(View.VISIBLE);
        } else {
            speakerOptView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKeypadClick(Character ch) {
        if (callModel != null) {
            callModel.getCall().playDtmfTone(ch);
            callModel.getCall().stopDtmfTone();
        }
    }

    /**
     * Acts only when Utility.mergeCall reports success and a waiting panel exists. The panel is
     * removed with needToUnhold true, which keeps the current call shown. The progress spinner
     * then replaces the ripple until onConfressCallUpdated hides it.
     */
    private void startConfernceCall() {
        if (Utility.mergeCall(callModel)) {
            if (this.waitingController != null) {
                removePopUpCallView(this.waitingController.getCallModel(), true);
                this.progressConf.setVisibility(View.VISIBLE);
                this.circleRippleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Steps in order: without RECORD_AUDIO it requests it with code 2000 and flags a retry. If
     * already Recording it only repaints the icon red. If needToAsk is set and the terms are
     * unapproved it shows a dialog, and OK approves and calls back with needToAsk false. Otherwise
     * it starts the recorder and sets the icon and timer from the result. Every exception is
     * caught, so a failure only leaves the icon as it was.
     */
    private void startCallRecording(boolean needToAsk) {
        try {
            if (ContextCompat.checkSelfPermission(AppController.getInstance(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 2000);
                showStartCallRecord = true;
            } else {
                if (callRecordingHandler != null && callRecordingHandler.recordingStatus == CallRecordingHandler.RecordingStatus.Recording) {
                    changeIconColor(ICON.RECORD, true);
                } else {
                    if (needToAsk && !Helper.isCallRecordingTermAndConditionApproved()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(R.string.recording_tandc_msg)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Helper.onCallRecordingTermAndConditionApproved();
                                        // needToAsk false skips the terms check, which is safe
                                        // here only because approval was just stored.
                                        startCallRecording(false);
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // User cancelled the dialog
                                    }
                                });
                        AlertDialog termsDialog = builder.create();
                        termsDialog.show();
                    } else {
                        try {
                            if (this.callRecordingHandler.startCallRecordingForCall(callModel)) {
                                changeIconColor(ICON.RECORD, true);
                                recodingChronometer.start();
                            } else {
                                changeIconColor(ICON.RECORD, false);
                                // On a failed start the timer shows the record label again instead
                                // of a stale time.
                                recodingChronometer.setText(R.string.call_record);
                            }
                        } catch (Exception e) {
                            Log.e("startCallRecording", "startCallRecording: " + e.getMessage());
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void setName(String value) {
        // The base class sets the text first, so the resize and the copy into Utility.name both
        // see the new name.
        super.setName(value);
        Utility.resizeText(this.nameTxt, 30, 20);
        Utility.name = nameTxt.getText().toString();
    }

    @Override
    public void setData(CallModel callModel) {
        // A null model is ignored and the current one stays on screen.
        if (callModel != null) {
            super.setData(callModel);
            if (recyclerView != null) {
                // The conference list shows only for a conference model; the view is null until
                // the first conference update binds it.
                if (callModel.isConfressCall()) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    checkAndChangeViewIcon();
                }
            });
            // run() instead of start() executes checkAndChangeViewIcon on the calling thread, so
            // the icons are updated before setData returns.
            th.run();
        }
    }

    /**
     * The hold icon always follows the Telecom state. Route and mute icons change only when
     * CallService and its audio state are available, and otherwise keep their last look.
     */
    private void checkAndChangeViewIcon() {
        if (callModel != null && callModel.getCall() != null && callModel.getCall().getState() == Call.STATE_HOLDING) {
            changeIconColor(ICON.HOLD, true);
        } else {
            changeIconColor(ICON.HOLD, false);
        }
        if (CallService.callService != null && CallService.callService.getCallAudioState() != null) {

            checkAndUpdateAudioRoute();

            if (CallService.callService.getCallAudioState().isMuted()) {
                changeIconColor(ICON.MUTE, true);
            } else {
                changeIconColor(ICON.MUTE, false);
            }
        }
    }

    /**
     * Reads the route from CallService and shows the matching layout. Any missing layout or the
     * drop-down icon is looked up again by id first. For a non-speaker, non-Bluetooth route after
     * Bluetooth was once seen, only the headset layout shows, so its tap opens the chooser.
     * Without Bluetooth, the speaker layout shows as a toggle instead.
     */
    private void checkAndUpdateAudioRoute(){
        if (CallService.callService != null && CallService.callService.getCallAudioState() != null && parent != null) {

            if(speakerLayout == null){
                speakerLayout = parent.findViewById(R.id.speaker_layout);
            }
            if(bluetoohLayout == null){
                bluetoohLayout = parent.findViewById(R.id.bluetooth_layout);
            }
            if(headsetLayout == null){
                headsetLayout = parent.findViewById(R.id.headset_layout);
            }
            if(drop_down_icn == null){
                drop_down_icn = parent.findViewById(R.id.drop_down);
            }

            // Speaker route: the speaker layout takes the slot. The headset layout's visibility is
            // not changed here.
            if (CallService.callService.getCallAudioState().getRoute() == CallAudioState.ROUTE_SPEAKER) {
                changeIconColor(ICON.SPEAKER, true);
                if(speakerLayout!=null) {
                    speakerLayout.setVisibility(View.VISIBLE);
                }
                if(bluetoohLayout!=null) {
                    bluetoohLayout.setVisibility(View.GONE);
                }
            } else if (CallService.callService.getCallAudioState().getRoute() == CallAudioState.ROUTE_BLUETOOTH) {
                // Bluetooth route: the latch is set and the drop-down icon appears. From then on,
                // route taps go through the chooser.
                changeIconColor(ICON.BLUETOOTH, true);
                isBluetoothConnected = true;
                if(drop_down_icn!=null){
                    drop_down_icn.setVisibility(View.VISIBLE);
                }
                if(bluetoohLayout!=null) {
                    bluetoohLayout.setVisibility(View.VISIBLE);
                }
                if(speakerLayout!=null) {
                    speakerLayout.setVisibility(View.GONE);
                }

                // A speaker request made before the call connected wins over Bluetooth. It is
                // applied once and then cleared, and any failure is dropped.
                if (isCommandedForSpeaker) {
                    try {
                        CustomAudioManager.putOnSpeaker(AppController.getInstance());
                        isCommandedForSpeaker = false;
                    } catch (Exception e) {
                    }
                }

            } else {
                // Any other route, such as earpiece or wired: speaker idle and headset active.
                changeIconColor(ICON.SPEAKER, false);
                changeIconColor(ICON.HEADSET, true);
                if (isBluetoothConnected) {
                    if(speakerLayout!=null) {
                        speakerLayout.setVisibility(View.GONE);
                    }
                    if(bluetoohLayout!=null) {
                        bluetoohLayout.setVisibility(View.GONE);
                    }
                    if(headsetLayout!= null){
                        headsetLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(speakerLayout!=null) {
                        speakerLayout.setVisibility(View.VISIBLE);
                    }
                    if(bluetoohLayout!=null) {
                        bluetoohLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A non-null nameTxt shows initViewInstance has bound the views, so the refresh can run.
        // It picks up changes made while the screen was paused.
        if (nameTxt != null) {
            checkAndChangeViewIcon();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Until this runs, parentActivity is null; the add-call, keypad and picture-in-picture
        // paths depend on it.
        parentActivity = (ParentCallAcitvity) getLifecycleActivity();
    }

    /**
     * needToUnhold false with callModel equal to the shown call means the main call ended. The
     * waiting call then becomes the shown call and is taken off hold. With true, as after a merge
     * or when the waiting call ended, the shown call stays. Either way the panel is hidden,
     * released and dropped, and the user image returns. The video lookup reruns for a
     * non-conference call.
     */
    private void removePopUpCallView(CallModel callModel, boolean needToUnhold) {
        if (waitingController != null) {
            if (needToUnhold == false) {
                if (callModel.equals(this.callModel)) {
                    setData(waitingController.getCallModel());
                    waitingController.getCallModel().getCall().unhold();
                }
            }
            this.waitingController.showHideView(false);
            this.waitingController.cleanUp();
            this.waitingController = null;
            showUserImg(true);
            if (callModel != null) {
                if (!callModel.isConfressCall()) {
                    initForVideoCallV2();
                }
            }
        }
    }

    /**
     * The waiting panel takes the place of the user image and the video button. On API 26 and
     * later, if the activity is in picture-in-picture, it is relaunched through Helper so the
     * panel can be seen.
     */
    public void onNewCallAdded(CallModel callModel) {
        this.waitingController = new CallWaitingController();
        this.waitingController.create(parent ,callModel, context);
        this.waitingController.showHideView(true);
        showUserImg(false);
        showVideoCall(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (parentActivity != null && parentActivity.isInPictureInPictureMode()) {
                Helper.startParentCallActivity(AppController.getInstance() ,true);
            }
        }
    }

    /**
     * Returns the first call in the shared list that does not equal ignoreCall, or null when there
     * is none. For example, with calls [A, B] and ignoreCall A it returns B; with [A] alone it
     * returns null.
     */
    private CallModel getCurrentCall(CallModel ignoreCall) {
        for (CallModel call : CallHandler.sharedInstance.calls) {
            if (call.equals(ignoreCall) == false) {
                return call;
            }
        }
        return null;
    }

    /**
     * Returns true as soon as any other call in the shared list is in STATE_ACTIVE. It is false
     * for an empty list or one holding only ignoreCall.
     */
    private boolean checkAnyOtherCallIsActive(CallModel ignoreCall) {
        for (CallModel call : CallHandler.sharedInstance.calls) {
            if (call.equals(ignoreCall) == false) {
                if (call.getCall().getState() == Call.STATE_ACTIVE) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The ripple and user image show only when requested and the shown call is not a conference.
     * callModel must be non-null when needToShow is true.
     */
    public void showUserImg(boolean needToShow) {
        if (this.circleRippleView != null) {
            if (needToShow && callModel.isConfressCall() == false) {
                this.circleRippleView.setVisibility(View.VISIBLE);
            } else {
                this.circleRippleView.setVisibility(View.GONE);
            }
        }
    }

    public void onCallUpdated(CallModel call) {
        // Conference members and calls with a parent are skipped; onConfressCallUpdated handles
        // those.
        if (call.isPartOfConfressCall() == false && call.getCall().getParent() == null) {
            if (call.getCall().getState() == Call.STATE_DISCONNECTING || call.getCall().getState() == Call.STATE_DISCONNECTED) {
                // The waiting call ended, so the panel goes away and the shown call stays.
                if (this.waitingController != null && this.waitingController.getCallModel().equals(call)) {
                    this.removePopUpCallView(call, true);
                } else if (this.waitingController != null && callModel.equals(call)) {
                    this.removePopUpCallView(call, false);
                } else {
                    // With no panel, the screen moves to any remaining call. For example, if B
                    // ends while A is shown, getCurrentCall(B) returns A, which equals callModel,
                    // so nothing changes.
                    CallModel currentCall = getCurrentCall(call);
                    if (currentCall != null && currentCall.equals(callModel) == false) {
                        setData(currentCall);
                    }
                }
            } else if (call.getCall().getState() == Call.STATE_ACTIVE || call.getCall().getState() == Call.STATE_CONNECTING) {
                // An active or connecting call becomes the shown call.
                setData(call);
            } else if (call.getCall().getState() == Call.STATE_HOLDING) {
                if (this.waitingController != null) {
                    this.waitingController.setData(call);
                } else if (this.checkAnyOtherCallIsActive(call)) {
                    this.onNewCallAdded(call);
                    this.waitingController.setData(call);
                }
            }
            // Runs after any removal above, so a panel dropped in this call is not updated.
            if (this.waitingController != null) {
                this.waitingController.onStateChangeOfCall(call);
            }
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // Entering picture-in-picture swaps to the compact layout and hides the waiting panel.
        // Failures are ignored, for example when the views are unbound.
        if (isInPictureInPictureMode) {
            try {
                this.pip_liner_layout.setVisibility(View.VISIBLE);
                this.full_scrren_view.setVisibility(View.GONE);
                if (this.waitingController != null) {
                    this.waitingController.showHideView(false);
                }
            } catch (Exception e) {
            }
        } else {
            if (this.pip_liner_layout != null) {
                try {
                    this.pip_liner_layout.setVisibility(View.GONE);
                    // Leaving picture-in-picture fades the full layout back in over 800 ms, and
                    // the waiting panel returns only when the fade ends. If the transition setup
                    // throws, both are shown at once without animation.
                    Fade fade = new Fade();
                    fade.setDuration(800);
                    fade.addTarget(this.full_scrren_view);
                    fade.addListener(new Transition.TransitionListener() {
                        @Override
                        public void onTransitionStart(Transition transition) {

                        }

                        @Override
                        public void onTransitionEnd(Transition transition) {
                            if (waitingController != null) {
                                waitingController.showHideView(true);
                            }
                        }

                        @Override
                        public void onTransitionCancel(Transition transition) {

                        }

                        @Override
                        public void onTransitionPause(Transition transition) {

                        }

                        @Override
                        public void onTransitionResume(Transition transition) {

                        }
                    });
                    TransitionManager.beginDelayedTransition((ViewGroup) this.full_scrren_view.getParent(), fade);
                    this.full_scrren_view.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    this.full_scrren_view.setVisibility(View.VISIBLE);
                    if (this.waitingController != null) {
                        this.waitingController.showHideView(true);
                    }
                }
            }
        }
        // The base class is called last, after this class has set its own views.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    @Override
    public void setUserImg(Bitmap user_img, String img) {
        super.setUserImg(user_img, img);
    }

    @Override
    public void onStateChangeOfCall(CallModel callModel) {
        super.onStateChangeOfCall(callModel);
        // Only outgoing calls that are ACTIVE and not yet recording reach handleCallRecording. A
        // null handler, as after cleanUp, also passes here, and handleCallRecording then declines
        // to record.
        if (callModel != null
                && callModel.getCall() != null
                && callModel.getCallType().equals(Constants.CallTypeOutgoing)
                && callModel.getCall().getState() == Call.STATE_ACTIVE
                && (this.callRecordingHandler == null || this.callRecordingHandler.recordingStatus == CallRecordingHandler.RecordingStatus.None)) {
            handleCallRecording();
        }
    }


    /**
     * An empty member list means the conference has broken up. The list is hidden and its
     * reference dropped, the ripple returns and the screen moves to another call if one exists.
     * Otherwise the list is bound on the first update and the adapter is notified on later ones,
     * then the conference model is shown. The spinner from startConfernceCall is hidden.
     */
    public void onConfressCallUpdated(CallModel callModel) {
        Log.e("dev size", "" + callModel.getChildCallModel().size());

        if (callModel.getChildCallModel().isEmpty()) {
            // The list is not built before the first members join, nor after cleanUpRecycleView.
            if (this.recyclerView != null) {
                this.recyclerView.setVisibility(View.GONE);
            }
            this.circleRippleView.setVisibility(View.VISIBLE);
            cleanUpRecycleView();
            CallModel currentCall = getCurrentCall(this.callModel);
            if (currentCall != null && currentCall.equals(this.callModel) == false) {
                setData(currentCall);
            }
        } else {
            if (this.recyclerView == null) {
                this.recyclerView = parent.findViewById(R.id.rcv);
                this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
                // The adapter receives the member list once. Later updates only call
                // notifyDataSetChanged and never hand it a new list.
                this.recyclerView.setAdapter(new ConfereceCallAdapter(context, callModel.getChildCallModel()));
            } else {
                this.recyclerView.getAdapter().notifyDataSetChanged();
            }
            setData(callModel);
            this.recyclerView.setVisibility(View.VISIBLE);
            this.circleRippleView.setVisibility(View.GONE);
            this.progressConf.setVisibility(View.GONE);
        }
    }

    /**
     * Only the field is cleared; the view stays in the layout. The next non-empty conference
     * update looks it up again and installs a fresh adapter.
     */
    private void cleanUpRecycleView() {
        if (this.recyclerView != null) {
            this.recyclerView = null;
        }
    }


    @Override
    public void cleanUp() {
        super.cleanUp();
        this.callRecordingHandler.cleanUp();
        this.callRecordingHandler = null;
        if (CallHandler.sharedInstance != null) {
            CallHandler.sharedInstance.removeProxmitySensor();
        }
        this.parentActivity = null;
        if (this.waitingController != null) {
            this.waitingController.cleanUp();
            this.waitingController = null;
        }
        cleanUpRecycleView();
    }

    @Override
    public void onNewBroadcastRecived(Intent intent) {
        try {
            if (intent.getAction().equals(CallService.ACTION_AUDIO_ROUTE_CHANGED)) {
                checkAndUpdateAudioRoute();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * A put-on-speaker request queued before the call connected is consumed once. It is applied
     * 400 ms later. isCommandedForSpeaker stays set, so a Bluetooth route reported afterwards is
     * overridden once more.
     */
    public void checkAndSetSpeaker() {
        if (CustomCallHandler.getInstance().pendingTaskAfterCallConnected.contains(Constants.PUT_CALL_ON_SPEAKER_TASK)) {
            isCommandedForSpeaker = true;
            CustomCallHandler.getInstance().pendingTaskAfterCallConnected.remove(Constants.PUT_CALL_ON_SPEAKER_TASK);
            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            CustomAudioManager.putOnSpeaker(AppController.getInstance());
                        } catch (Exception e) {
                        }
                    }
                }, 400);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up a video-call ID for the caller's contact name, trying the user's default app first.
     * It needs READ_CONTACTS, and hides the video button when the permission, the name or every ID
     * is missing. It never makes the button visible.
     */
    public void initForVideoCall() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            showVideoCall(false);
            return;
        }
        videoCallId = null;

        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                final String name = Utility.getNameFromCall(callModel, AppController.getInstance());
                if (name != null) {
                    VideoCallController.VideoCallApps defaultApp = VideoCallController.Settings.getApp();
                    videoCallController = new VideoCallController(AppController.getInstance());
                    videoCallController.setNumber(Utility.getPhoneNumberOfCall(callModel, AppController.getInstance()));
                    // Moves the default app to the front of the enum order. For example, values
                    // [A, B, C] with default B become [B, A, C].
                    ArrayList<VideoCallController.VideoCallApps> callApps = new ArrayList<VideoCallController.VideoCallApps>(Arrays.asList(VideoCallController.VideoCallApps.values()));
                    callApps.remove(defaultApp);
                    callApps.add(0, defaultApp);

                    for (VideoCallController.VideoCallApps callApp : callApps) {
                        Long id = videoCallController.getVideoCallID(name, callApp.getName());
                        if (id != null) {
                            videoCallId = id;
                            videoCallApp = callApp;
                            break;
                        }
                    }
                    if (videoCallId == null) {
                        showVideoCall(false);
                    }
                } else {
                    showVideoCall(false);
                }
            }
        });
        th.start();
    }


    /**
     * Chooses which app the video button opens, on a background thread. When DUO is the default or
     * READ_CONTACTS is missing, DUO is chosen without any lookup. Otherwise each app, the default
     * first, is tried for an ID by contact name, and the first match sets both fields. If none
     * matches, every pass has set DUO, so the result is DUO with a null ID.
     */
    public void initForVideoCallV2() {
        // A lookup for another caller must not keep the previous caller's ID.
        videoCallId = null;
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                VideoCallController.VideoCallApps defaultApp = VideoCallController.Settings.getApp();
                videoCallController = new VideoCallController(AppController.getInstance());
                videoCallController.setNumber(Utility.getPhoneNumberOfCall(callModel, AppController.getInstance()));
                ArrayList<VideoCallController.VideoCallApps> callApps = new ArrayList<VideoCallController.VideoCallApps>(Arrays.asList(VideoCallController.VideoCallApps.values()));
                callApps.remove(defaultApp);
                callApps.add(0, defaultApp);

                for (VideoCallController.VideoCallApps callApp : callApps) {

                    // DUO as the default was moved to the front, so the first pass picks DUO and
                    // stops.
                    if (defaultApp.equals(VideoCallController.VideoCallApps.DUO)) {
                        videoCallApp = callApp;
                        break;
                    }
                    if (ContextCompat.checkSelfPermission(AppController.getInstance(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        videoCallApp = VideoCallController.VideoCallApps.DUO;
                        break;
                    }

                    Long id = null;
                    if (callModel != null) {
                        final String name = Utility.getNameFromCall(callModel, AppController.getInstance());
                        if (name != null && name.isEmpty() == false) {
                            id = videoCallController.getVideoCallID(name, callApp.getName());
                        }
                    }

                    if (id != null) {
                        videoCallId = id;
                        videoCallApp = callApp;
                        break;
                    }
                    // Overwritten by a later match, so DUO only stays when no app has an ID for
                    // this contact.
                    videoCallApp = VideoCallController.VideoCallApps.DUO;
                }
            }
        });
        th.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2000 is the code startCallRecording requests with. The retry runs only if that request
        // was made, and it passes needToAsk true, so the terms dialog can still appear.
        if (requestCode == 2000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (showStartCallRecord) {
                    startCallRecording(true);
                }
            }
        }
    }
}
