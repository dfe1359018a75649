/*
 * Settings screen that ties each row and switch to a stored preference through the PreferenceUtils
 * singleton, and adds a side drawer that leads to other screens. onCreate finds imgDrawer, builds
 * the drawer, then binds each switch by setting its checked state from the stored value before
 * attaching its listener, so the initial state is not written back. Turning on automatic call
 * recording can pass through a terms dialog and a RECORD_AUDIO request with code 2000, which
 * onRequestPermissionsResult completes. The auto-reply text is read through getAutoReplyMsg,
 * edited in updateAutoReplyText and refreshed in onResume. Static accessors let other code read
 * the same preference keys without an instance.
 */
package com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.Revamped.CustomizeWords;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.base.BaseActivity;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.service.notification.CustomNotificationListenerService;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Constants;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.FlashLight;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Helper;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.PreferenceUtils;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.utils.Utility;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

import java.util.ArrayList;

/**
 * isAccessibilityEnable, assigned in onActivityResult, is not declared here, so it is inherited
 * from BaseActivity.
 */
public class SettingsActivity extends BaseActivity {
    private LinearLayout advance_caller_id_setting;
    /**
     * automatic_call_rec is only assigned when the device supports call recording; the code-2000
     * permission request that later uses it is only issued from that same branch.
     */
    private SwitchCompat enable_caller_name,automatic_call_rec;
    private SwitchCompat enable_auto_call_recorder;
    private SwitchCompat enable_voice_reocg;
    private SwitchCompat enable_callblocker;
    private SwitchCompat led_flash;
    /**
     * Preference key for the custom auto-reply text; written by the dialog in updateAutoReplyText
     * and read back through getAutoReplyMsg.
     */
    public static final String AUTO_REPLY = "auto_reply";
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mNavigationDrawerItemTitles;

    Toolbar toolbar;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    ImageView imgDrawer;
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a second back leaves the screen.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            // Shared static flag, set before leaving; onResume here consumes it by clearing it and
            // calling ShowInterstitialAdsOnBack.
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    /**
     * Needs imgDrawer to be found already, as onCreate does just before calling this, because the
     * last step attaches a click listener to it.
     */
    private void setDrawer() {
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        // The array index of each entry is the position that selectItem receives, so adding or
        // moving an entry means changing the matching case there.
        DataModel[] drawerItem = new DataModel[7];

        // Entry 0 has no icon and no case in selectItem, so tapping it does nothing and the drawer
        // stays open.
        drawerItem[0] = new DataModel(0, "Caller Info");
        drawerItem[1] = new DataModel(R.drawable.personallogo, "Personalize Caller Screen");
        drawerItem[2] = new DataModel(R.drawable.colorfullogo, "Location Info");
        drawerItem[3] = new DataModel(R.drawable.numloclogo, "Number Locator");
        drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DataModel(R.drawable.drawer_rate, "Rate App");
        drawerItem[6] = new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy");

        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItem);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // The toolbar icon toggles the drawer on the START edge: closes it when open, opens it
        // otherwise.
        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }

            }
        });
    }
    /**
     * Maps a drawer position to an action: 1 to 3 start other activities, 4 to 6 call the share,
     * rate and privacy helpers in Common, and each of these closes the drawer with animation; any
     * other position is ignored.
     */
    private  void selectItem(int position) {
        switch (position) {
            case 1:
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                Intent personal = new Intent(this, HomeBannerActivity.class);
                startActivity(personal);
                break;
            case 2:
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                Intent location = new Intent(this, DashboardActivity.class);
                startActivity(location);
                break;
            case 3:
                Intent numberLocator = new Intent(this, NewNumLocatorActivity.class);
                startActivity(numberLocator);
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            case 4:
                Common.shareApp(this);
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            case 5:
                Common.rateApp(this);
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
            case 6:
                Common.showPrivacy(this);
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                break;
        }
    }

    /**
     * Returns the stored auto-reply text; only when the preference lookup gives null does it fall
     * back to the auto_reply_txt string resource.
     */
    public static String getAutoReplyMsg(Context context) {
       String msg = PreferenceUtils.getInstance().getString(AUTO_REPLY);
        if (msg == null){
            return context.getResources().getString(R.string.auto_reply_txt);
        }
       return msg;
    }

    private TextView autoReply;
    private LinearLayout auto_reply_lay;
    private View recording_section;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout inflates under the system-following night mode;
        // the AppCompat default night mode applies to the whole app, not only this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        setContentView(R.layout.activity_settings);

        Utility.setScreenName("Setting Screen", this);
        Utility.isConnected(true);
        // Must come before setDrawer, which attaches a listener to this view.
        imgDrawer = findViewById(R.id.imgDrawer);

        setDrawer();

        advance_caller_id_setting = findViewById(R.id.caller_id_settings);
        advance_caller_id_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The advanced caller ID row is hidden, so its listener cannot be reached.
        advance_caller_id_setting.setVisibility(View.GONE);

        findViewById(R.id.our_caller_id_layout).setVisibility(View.VISIBLE);

        // On devices without call-recording support both the row and its divider are hidden and
        // the recording switch is never bound.
        if (!Helper.isCallRecordIsSupportedByDevice()){
            findViewById(R.id.call_recording_layout).setVisibility(View.GONE);
            findViewById(R.id.call_recording_line_view).setVisibility(View.GONE);
        } else {
            findViewById(R.id.list_call_recording).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            automatic_call_rec = findViewById(R.id.enable_automatic_call_recording);
            // Initial state is applied before the listener is attached, so loading the stored
            // value does not call recordCallAutomaticUpdate.
            automatic_call_rec.setChecked(Helper.shouldRecordCalAutomatic());
            // Off always stores false. On with terms not yet approved shows the terms dialog. On
            // with terms approved goes straight to the permission check. Any path that reverts the
            // switch calls setChecked(false), which re-enters here and stores false.
            automatic_call_rec.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isChecked){
                        Helper.recordCallAutomaticUpdate(false);
                    } else if (!Helper.isCallRecordingTermAndConditionApproved()){
                        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                        builder.setMessage(R.string.recording_tandc_msg)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // OK is not enough on its own: without RECORD_AUDIO the
                                        // terms are not yet marked approved; approval and saving
                                        // wait for onRequestPermissionsResult.
                                        if (ContextCompat.checkSelfPermission(SettingsActivity.this,
                                                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                            // Request code 2000 is the one
                                            // onRequestPermissionsResult matches to finish
                                            // enabling recording.
                                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                                                    2000);
                                            automatic_call_rec.setChecked(false); // auto off when permission is off
                                        }else {
                                            Helper.onCallRecordingTermAndConditionApproved();
                                            Helper.recordCallAutomaticUpdate(true);
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel reverts the switch, which re-enters the listener
                                        // and stores false.
                                        automatic_call_rec.setChecked(false);
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Back or a tap outside reverts the switch as Cancel does.
                                        automatic_call_rec.setChecked(false);
                                    }
                                });
                        // Create the AlertDialog object and show it
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }  else {
                        if (ContextCompat.checkSelfPermission(SettingsActivity.this,
                                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                                    2000);
                            automatic_call_rec.setChecked(false); // auto off when permission is off
                        }else {
                            Helper.recordCallAutomaticUpdate(true);
                        }
                    }
                }
            });
        }

        autoReply = findViewById(R.id.auto_reply_tv);
        // Shows the current message; onResume sets it again on every return to the screen.
        autoReply.setText(getAutoReplyMsg(this));

        auto_reply_lay = findViewById(R.id.auto_reply_lay);
        auto_reply_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateAutoReplyText();
            }
        });

        recording_section = findViewById(R.id.recording_section);
        // The recording section is always hidden on this screen.
        recording_section.setVisibility(View.GONE);

        // Tapping anywhere on the row toggles the switch, and the switch's own listener then saves
        // the value; the three rows below follow the same pattern.
        findViewById(R.id.caller_name_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enable_caller_name.isChecked()){
                    enable_caller_name.setChecked(false);
                } else {
                    enable_caller_name.setChecked(true);
                }
            }
        });

        enable_caller_name = findViewById(R.id.caller_name_switch);
        enable_caller_name.setChecked(PreferenceUtils.getInstance().getBoolean("caller_name_should_speak"));
        enable_caller_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.getInstance().putPreference("caller_name_should_speak", isChecked);

                // The caller-name info toast appears only the first time the feature is enabled:
                // the flag is set right after showing it, so later enables skip it.
                if(isChecked && !PreferenceUtils.getInstance().getBoolean("CALLER_NAME_INFO_TOAST", false)){
                    Toast.makeText(SettingsActivity.this, R.string.caller_name_on_msg, Toast.LENGTH_LONG).show();
                    PreferenceUtils.getInstance().putPreference("CALLER_NAME_INFO_TOAST", true);
                }
                // Analytics event records the new state in both directions.
                if (isChecked)
                    Utility.logEventNew(Constants.SettingCategory, "Caller_name_on");
                else
                    Utility.logEventNew(Constants.SettingCategory, "Caller_name_off");
            }
        });

        //voice recognition
        findViewById(R.id.vocie_recog_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enable_voice_reocg.isChecked()){
                    enable_voice_reocg.setChecked(false);
                } else {
                    enable_voice_reocg.setChecked(true);
                }
            }
        });

        enable_voice_reocg = findViewById(R.id.vocie_recog_switch);
        enable_voice_reocg.setChecked(PreferenceUtils.getInstance().getBoolean("voice_recog"));
        enable_voice_reocg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.getInstance().putPreference("voice_recog", isChecked);
            }
        });

        findViewById(R.id.auto_call_recorder_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enable_auto_call_recorder.isChecked()){
                    enable_auto_call_recorder.setChecked(false);
                } else {
                    enable_auto_call_recorder.setChecked(true);
                }
            }
        });

        enable_auto_call_recorder = findViewById(R.id.auto_call_recorder_switch);
        enable_auto_call_recorder.setChecked(PreferenceUtils.getInstance().getBoolean("call_recorder"));
        enable_auto_call_recorder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceUtils.getInstance().putPreference("call_recorder", isChecked);
            }
        });

        LinearLayout flashLayout = findViewById(R.id.flash_layout);
        // Without flashlight support the row is hidden; its listener is still attached but the row
        // cannot be tapped.
        if (!Utility.isFlashlightSupport(this)){
            flashLayout.setVisibility(View.GONE);
        }

        flashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (led_flash.isChecked()){
                    led_flash.setChecked(false);
                } else {
                    led_flash.setChecked(true);
                }
            }
        });


        led_flash = findViewById(R.id.flash_switch);
        led_flash.setChecked(PreferenceUtils.getInstance().getBoolean("led_flash"));
        led_flash.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching on first calls FlashLight's blink and logs the event; the value is
                // stored in both cases after the branch.
                if (isChecked){
                    FlashLight.get(SettingsActivity.this).blink(800, 1);
                    Utility.logEventNew(Constants.SettingCategory, "Flash_light_on");
                } else {
                    Utility.logEventNew(Constants.SettingCategory, "Flash_light_off");
                }
                PreferenceUtils.getInstance().putPreference("led_flash", isChecked);
            }
        });

        // The call blocker switch keeps the checked state from the layout, since no stored value
        // is loaded into it.
        enable_callblocker = findViewById(R.id.enable_block);
        findViewById(R.id.enable_block_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enable_callblocker.isChecked()){
                    enable_callblocker.setChecked(false);
                } else {
                    enable_callblocker.setChecked(true);
                }
            }
        });
        enable_callblocker.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                    Utility.logEventNew(Constants.SettingCategory, "Unknown_popup_show_on");
                else
                    Utility.logEventNew(Constants.SettingCategory, "Unknown_popup_show_off");
                // Logs the new state, then passes it to setEnableDisabled.
                setEnableDisabled(isChecked);
            }
        });

        findViewById(R.id.call_block_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.logEventNew(Constants.SettingCategory, "Call_block_tapped");
            }
        });


        ((TextView) findViewById(R.id.version)).setText("v "+Utility.getVersionName(this));
        findViewById(R.id.shortcut_calc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.shortcut_speech).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.dialer_shortcut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        final View reverseColorView = findViewById(R.id.view_red_green);
        View reverseColorLay = findViewById(R.id.call_invert_layout);
        // The stored invert flag decides the indicator's mirror: true gives rotationY 180, false
        // gives 0.
        boolean shouldFlip = PreferenceUtils.getInstance().getBoolean(Constants.INVERT_CALL_PICK_UP);
        reverseColorView.setRotationY(shouldFlip ? 180f : 0f);
        reverseColorLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored flag, not the view, and negates it: stored false gives flip
                // true, the view turns to 180 and true is saved; the next tap returns it to 0 and
                // saves false.
                boolean flip = !PreferenceUtils.getInstance().getBoolean(Constants.INVERT_CALL_PICK_UP);
                reverseColorView.setRotationY(flip ? 180f : 0f);

                PreferenceUtils.getInstance().putPreference(Constants.INVERT_CALL_PICK_UP, flip);

            }
        });

    }

    /**
     * Static read of the "_dialer_tab" preference, written only by enableShowDialerTab, so other
     * screens can check it without this activity.
     */
    public static boolean shouldShowDialer() {
        return PreferenceUtils.getInstance().getBoolean("_dialer_tab");
    }

    public static void enableShowDialerTab(boolean shouldShow) {
        PreferenceUtils.getInstance().putPreference("_dialer_tab", shouldShow);
    }

    private CustomizeWords customizeWords;
    private View chatWithUs;
    /**
     * Dispatches on the clicked view's id. Each voice-command row passes a fixed tag that
     * openVoiceRecognizer also uses as the preference key for the recorded word; the other
     * branches open accessibility settings or only log an event.
     */
    public void settingsItemClick(View view) {
        switch (view.getId()){
            case R.id.enable_accessibility:
                Helper.openAccessibilitySetting(SettingsActivity.this);
                Utility.logEventNew(Constants.PermissionCategory, "Setting_enable_accessbility_tapped");
                break;
            case R.id.accept:
                openVoiceRecognizer("acceptTag");
                break;
            case R.id.block:
                openVoiceRecognizer("blockTag");
                break;
            case R.id.decline:
                openVoiceRecognizer("declineTag");
                break;
            case R.id.mute:
                openVoiceRecognizer("muteTag");
                break;
            case R.id.speaker:
                openVoiceRecognizer("speakerTag");
                break;
            case R.id.auto_reply:
                openVoiceRecognizer("autoReply");
                break;
            case R.id.video_call:
                Utility.logEventNew(Constants.SettingCategory, "Setting_video_call_tapped");
                break;
        }
    }

    /**
     * The announcer's text editor, headed by the row's title: OK stores the message under
     * AUTO_REPLY and shows it in the row; Cancel changes nothing.
     */
    private void updateAutoReplyText(){
        Utility.logEventNew(Constants.SettingCategory, "Auto_reply_tapped");
        // Full-screen translucent dialog reusing the generic string-picker layout; the heading is
        // set to the auto-reply title and the sub-heading hidden.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.string_picker_dialog, null);
        dialog.setContentView(dialogView);
        final EditText editText = dialogView.findViewById(R.id.stringPickerEditText1);
        // Pre-filled with the current message, so OK without edits stores the text that was
        // already shown, possibly the resource default.
        editText.setText(getAutoReplyMsg(this));
        ((TextView) dialogView.findViewById(R.id.stringPickerHeadingTextView05)).setText(R.string.incall_auto_reply_title);
        dialogView.findViewById(R.id.stringPickerSubHeadingTextView09).setVisibility(View.GONE);
        dialogView.findViewById(R.id.stringPickerCancelTextView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.stringPickerOkTextView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the typed text, then re-reads it through getAutoReplyMsg so the row shows
                // exactly what the getter will return.
                PreferenceUtils.getInstance().putPreference(AUTO_REPLY, editText.getText().toString());
                autoReply.setText(getAutoReplyMsg(SettingsActivity.this));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The word heard (or typed over it) is saved under the row's tag.
     */
    private void openVoiceRecognizer(String tag){
        // Each call builds a new CustomizeWords that replaces the previous one held in the field.
        customizeWords = new CustomizeWords(tag, this);
        customizeWords.startSpeechRecognizer(new CustomizeWords.WordSpeakListener() {
            @Override
            public void onWordsRecorded(ArrayList<String> list, String word, String spokenLangCode) {
                // Only the chosen word is stored, under the tag passed in; the candidate list and
                // language code are not used.
                PreferenceUtils.getInstance().putPreference(tag, word);
            }
        }, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result for request code 101 recomputes isAccessibilityEnable from
        // CustomNotificationListenerService.checkAccessibility.
        if (requestCode == 101) {
            if (CustomNotificationListenerService.checkAccessibility(SettingsActivity.this)){
                isAccessibilityEnable = true;
            } else {
                isAccessibilityEnable = false;
            }
        }
    }

    /**
     * Forwards the tapped list position to selectItem, which depends on the array order built in
     * setDrawer.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the ad call, so one back press leads to at most one
        // ShowInterstitialAdsOnBack from here.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(SettingsActivity.this);
        }
        // Re-reads the auto-reply text so a change stored elsewhere is shown on return.
        autoReply.setText(getAutoReplyMsg(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the granted case acts; after a denial the switch was already turned off when the
        // request was made.
        if (requestCode == 2000) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            } else {
                // Marks the terms approved and stores true. The following setChecked(true)
                // re-enters the switch listener, which now finds the terms approved and the
                // permission granted and stores true again, with no dialog.
                Helper.onCallRecordingTermAndConditionApproved();
                Helper.recordCallAutomaticUpdate(true);
                automatic_call_rec.setChecked(true);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Static read of the "call_recorder" preference, the same key the auto call recorder switch
     * writes.
     */
    public static boolean getAutoCallRecorderPref() {
        return PreferenceUtils.getInstance().getBoolean("call_recorder");
    }

    private void setEnableDisabled(boolean isEnabled) {
    }
}
