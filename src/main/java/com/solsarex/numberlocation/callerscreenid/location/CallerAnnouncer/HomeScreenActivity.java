/*
 * Serves as the home screen of the caller-name announcer: onCreate loads the interstitial and
 * native ads, starts the two spinning round images, builds the side drawer, and binds the speaker
 * switch and the two settings tiles. The speaker switch reads and writes the "caller_name_speaker"
 * preference through MySharedPrefrence. Drawer rows are matched by position to actions in
 * selectItem, and the row order in setDrawer and the cases there must agree. Back handling and
 * onResume share the static IntertitialAdsEvent.isBack flag: a back press that leaves the screen
 * sets it, and the next onResume that sees it clears it and shows the back interstitial.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.utils.MySharedPrefrence;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.pushAnimation.PushDownAnim;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

public class HomeScreenActivity extends AppCompatActivity {

    /**
     * Shows the stored "caller_name_speaker" state; its listener in onCreate writes changes back
     * only when notification policy access is available.
     */
    SwitchCompat TSwitch;

    /**
     * Toggles the drawer open or closed, wired in setDrawer.
     */
    ImageView imgDrawer;

    /**
     * Spins continuously with the slowrotation animation started in onCreate; roundaudio gets its
     * own copy of the same animation.
     */
    ImageView roundcall;

    ImageView roundaudio;

    /**
     * Both tiles share one click listener in onCreate that picks callSettings or audioSettings by
     * view id.
     */
    RelativeLayout callsetting,audiosetting;

    Toolbar toolbar;

    /**
     * Assigned in setDrawer; onBackPressed and selectItem dereference it, so setDrawer must run in
     * onCreate before either can be reached.
     */
    private DrawerLayout mDrawerLayout;

    private ListView mDrawerList;

    private CharSequence mDrawerTitle;

    private CharSequence mTitle;

    private String[] mNavigationDrawerItemTitles;

    ActionBarDrawerToggle mDrawerToggle;


    @Override
    protected void onResume() {
        super.onResume();
        // below add intrestitial ads show code
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;

            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }


    @Override
    public void onBackPressed() {
        // When the drawer is open the first back press only closes it and the activity stays.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            // Set before leaving so the onResume that checks the flag next shows the back
            // interstitial.
            IntertitialAdsEvent.isBack = true;

            super.onBackPressed();
        }
    }

    /**
     * Looks up the drawer views, fills the list with seven DataModel rows, attaches the click
     * listener and makes imgDrawer toggle the drawer; imgDrawer must already be found, as onCreate
     * does before calling this.
     */
    private void setDrawer() {
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);

        // Set the adapter for the list view

        DataModel[] drawerItem = new DataModel[7];
        // set your values below according to need
        drawerItem[0] = new DataModel(0, "Caller Info");
        drawerItem[1] = new DataModel(R.drawable.personallogo, "Personalize Caller Screen");
        drawerItem[2] = new DataModel(R.drawable.colorfullogo, "Location Info");
        drawerItem[3] = new DataModel(R.drawable.numloclogo, "Number Locator");
        drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DataModel(R.drawable.drawer_rate,  "Rate App");
        drawerItem[6] = new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy");

        // Adapter positions equal array indices, which selectItem uses directly: index 3 "Number
        // Locator" opens NewNumLocatorActivity, index 6 shows the privacy policy; moving a row
        // means changing its case too.
        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItem);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        // enable ActionBar app icon to behave as action to toggle nav drawer
        mDrawerLayout = findViewById(R.id.drawer_layout);

        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // A tap closes the drawer if it is open at the start edge and opens it otherwise.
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
     * Passes only the clicked position on; the view and id are not used.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }

    }

    /**
     * Maps a drawer row position to its action; every case except 0 also closes the drawer with
     * animation.
     */
    private void selectItem(int position) {
        switch (position) {
            // "Caller Info" is the entry for this screen, so nothing happens and the drawer stays
            // open.
            case 0:

                break;
            case 1:
                mDrawerLayout.closeDrawer(GravityCompat.START, true);

                startActivity(new Intent(this, HomeBannerActivity.class));
                break;
            case 2:
                mDrawerLayout.closeDrawer(GravityCompat.START, true);
                startActivity(new Intent(this, DashboardActivity.class));
                break;
            case 3:

                startActivity(new Intent(this, NewNumLocatorActivity.class));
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
     * Request code shared by requestRole and onActivityResult to recognise the dialer role result.
     */
    private static final int REQUEST_ID = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homemain);

        IntertitialAdsEvent.CallInterstitial(this);

        // The native ad is placed inside the adsContainer view of activity_homemain, so the layout
        // must be set first.
        AllNativeAds.NativeAds(this, (ViewGroup) findViewById(R.id.adsContainer));

        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        imgDrawer = findViewById(R.id.imgDrawer);
        roundcall = findViewById(R.id.roundcall);
        roundaudio = findViewById(R.id.roundaudio);

        // Two separate Animation objects are loaded so each image runs its own rotation.
        Animation callRotation = AnimationUtils.loadAnimation(HomeScreenActivity.this, R.anim.slowrotation);
        Animation audioRotation = AnimationUtils.loadAnimation(HomeScreenActivity.this, R.anim.slowrotation);

        roundcall.startAnimation(callRotation);
        roundaudio.startAnimation(audioRotation);

        setDrawer();
        TSwitch = findViewById(R.id.switchOnOff);

        // The stored value is cast to Boolean and unboxed by setChecked.
        Boolean switchState = (Boolean) MySharedPrefrence.getValue(HomeScreenActivity.this, "caller_name_speaker");
        TSwitch.setChecked(switchState);


        TSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            // On Android 6.0 and later without notification policy access, the settings screen is
            // opened with request code 1000 and the new state is not stored; otherwise it is saved
            // and confirmed with a toast.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {

                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                startActivityForResult(intent, 1000);
            } else {

                MySharedPrefrence.setValue(HomeScreenActivity.this, "caller_name_speaker", isChecked);

                Toast.makeText(HomeScreenActivity.this, (isChecked) ? "On" : "Off", Toast.LENGTH_LONG).show();
            }
        });

        callsetting = findViewById(R.id.callsetting);
        audiosetting = findViewById(R.id.audiosetting);

        // The tiles shrink on press over 50 ms and return over 125 ms; one click listener serves
        // both.
        PushDownAnim
                .setPushDownAnimTo(callsetting, audiosetting)
                .setScale(1, 8)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (v.getId() == R.id.callsetting) {

                            callSettings();

                        } else if (v.getId() == R.id.audiosetting) {

                            audioSettings();
                        }
                    }
                });
    }

    // asks the user to make this app the default dialer
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void requestRole() {
        // The answer arrives in onActivityResult under REQUEST_ID.
        Intent intent = ((RoleManager) getSystemService(Context.ROLE_SERVICE)).createRequestRoleIntent(RoleManager.ROLE_DIALER);
        startActivityForResult(intent, REQUEST_ID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the role request is handled; the 1000 result from the notification policy screen
        // passes through with no action here.
        if (requestCode == REQUEST_ID) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "Your app is now the default dialer app", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens CallSettingActivity from the call tile.
     */
    public void callSettings() {

        Intent i = new Intent(HomeScreenActivity.this, CallSettingActivity.class);
        startActivity(i);

    }

    /**
     * Opens AudioSettingActivity from the audio tile.
     */
    public void audioSettings() {

        Intent i = new Intent(HomeScreenActivity.this, AudioSettingActivity.class);
        startActivity(i);

    }
}
