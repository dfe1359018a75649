/*
 * Settings screen for the ringer volume, the media volume and two toggles stored in SharedPref,
 * with the same navigation drawer, ad hooks and back-ad flag as the home banner screen. onCreate
 * builds the drawer, then on Android M and later checks Do Not Disturb policy access. Without that
 * access it opens the system access screen and binds the controls only in onActivityResult, once
 * access has been granted; otherwise it binds them at once through init. init first pushes the
 * saved volumes into AudioManager, then sets each seek bar from the resulting system volume. Every
 * later change is written to both the system and SharedPref.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

public class PhotoCallerScreen_SettingsActivity extends AppCompatActivity {

    ImageView imgDrawer;
    Toolbar toolbar;
    private DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mNavigationDrawerItemTitles;
    private ListView mDrawerList;

    SeekBar seekbar,volumeSeekbar;
    AudioManager audioManager;
    private SwitchCompat DVSwitch,DFSwitch;
    SharedPref sharedPref;


    protected void onResume() {
        super.onResume();
        // The flag is cleared before the ad call, so the back interstitial is shown once per back
        // navigation.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press closes an open drawer first; only with the drawer closed does it set the
        // shared flag and leave.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    /**
     * Builds the same seven-row drawer as the home screen; imgDrawer must be assigned before this
     * call because its click listener is set here.
     */
    private void setDrawer(){
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles= getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);

        mDrawerList = findViewById(R.id.left_drawer);
        // Row indexes drive selectItem, so the row order here and the cases there must change
        // together.
        DataModel[] drawerItem = new DataModel[7];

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
        imgDrawer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Position 1 opens HomeBannerActivity here; position 0 and any unlisted position do nothing
     * and leave the drawer open.
     */
    private void selectItem(int position) {
        switch (position) {
            case 1:
                mDrawerLayout.closeDrawer(Gravity.START, true);
                startActivity(new Intent(PhotoCallerScreen_SettingsActivity.this, HomeBannerActivity.class));
                break;
            case 2:
                mDrawerLayout.closeDrawer(Gravity.START, true);
                startActivity(new Intent(PhotoCallerScreen_SettingsActivity.this, DashboardActivity.class));
                break;
            case 3:
                startActivity(new Intent(PhotoCallerScreen_SettingsActivity.this, NewNumLocatorActivity.class));
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 4:
                Common.shareApp(PhotoCallerScreen_SettingsActivity.this);
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 5:
                Common.rateApp(PhotoCallerScreen_SettingsActivity.this);
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 6:
                Common.showPrivacy(PhotoCallerScreen_SettingsActivity.this);
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While this screen is shown, the hardware volume keys adjust the media stream; init sets
        // this again.
        PhotoCallerScreen_SettingsActivity.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.activity_settings_home);

        // The ad helper's on-create hooks run before the drawer and the controls are set up.
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        AllNativeAds.NativeAds(PhotoCallerScreen_SettingsActivity.this, findViewById(R.id.adsContainer));

        // Must come before setDrawer, which attaches the toggle listener to imgDrawer.
        imgDrawer = findViewById(R.id.imgDrawer);
        setDrawer();

        // Changing the ringer volume needs Do Not Disturb access
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The SDK check short-circuits, so isNotificationPolicyAccessGranted is called only on M
        // and later. If the user returns without granting access, init never runs, and the seek
        // bars and switches keep their layout state with no listeners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            // Request code 1000 is the one onActivityResult matches.
            startActivityForResult(intent, 1000);
        } else {
            init();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the Do Not Disturb access screen: the controls are bound once access is granted.
        if (requestCode == 1000 && ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted()) {
            init();
        }
    }
    /**
     * Binds the volume bars and switches to SharedPref and AudioManager; it runs at most once per
     * onCreate, by one of the two paths.
     */
    private void init() {
        sharedPref = new SharedPref(this);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        PhotoCallerScreen_SettingsActivity.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        seekbar = findViewById(R.id.seekBar1);
        // The bar's maximum is the stream's maximum, so each progress step is one volume step; for
        // example, a maximum of 7 gives positions 0 through 7.
        seekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        // The saved ring volume is applied to the system first. With flags 0 no system volume UI
        // is shown, and the bar's progress is then read back from AudioManager rather than from
        // the saved value.
        audioManager.setStreamVolume(AudioManager.STREAM_RING, sharedPref.getAudioRing(), 0);
        seekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_RING));
        // The listener is attached after setProgress, so the initial progress does not trigger a
        // write back to SharedPref.
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_RING, progress, 0);
                // Stores the volume the stream reports after the change, so the saved value
                // follows what the system holds rather than the raw progress.
                sharedPref.setAudioRing(audioManager.getStreamVolume(AudioManager.STREAM_RING));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        volumeSeekbar =  findViewById(R.id.seekBar2);
        // The media stream follows the same pattern: restore the saved value, size the bar, read
        // the volume back, then listen.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, sharedPref.getAudioMusic(), 0);
        volumeSeekbar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekbar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                sharedPref.setAudioMusic(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        DVSwitch = findViewById(R.id.VswitchOnOff);
        // setChecked runs before the listener is attached, so the initial state neither writes
        // back nor shows a toast.
        DVSwitch.setChecked(sharedPref.getDVibration());
        // Each toggle saves its new state at once and shows "On" or "Off" as confirmation.
        DVSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPref.setDVibration(isChecked);
            Toast.makeText(this, (isChecked ? "On" : "Off"), Toast.LENGTH_SHORT).show();
        });
        DFSwitch =  findViewById(R.id.FswitchOnOff);
        DFSwitch.setChecked(sharedPref.getDFlash());
        DFSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPref.setDFlash(isChecked);
            Toast.makeText(this, (isChecked ? "On" : "Off"), Toast.LENGTH_SHORT).show();
        });
    }
}
