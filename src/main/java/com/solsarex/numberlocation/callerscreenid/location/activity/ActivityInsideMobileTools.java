/*
 * Runs a tools menu screen. onCreate sets the layout, makes the interstitial and native ad calls,
 * builds a left navigation drawer, and gives five tiles one click listener that opens other
 * screens by view id. Drawer rows pass their position through DrawerItemClickListener to
 * selectItem, which starts an activity or calls a share, rate or privacy helper in Common. A
 * static back flag on IntertitialAdsEvent links onBackPressed and onResume, so an interstitial is
 * shown when the user comes back to this screen by pressing back.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerAnnouncer.HomeScreenActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.PhotoCallerScreen_SettingsActivity;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.PhotoPhoneDialer_SettingActivity;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.NewCallerScreen.SettingsActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.eb.activity.MainActivity;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.pushAnimation.PushDownAnim;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

public class ActivityInsideMobileTools extends AppCompatActivity {
    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    CharSequence mDrawerTitle;
    CharSequence mTitle;
    String[] mNavigationDrawerItemTitles;
    ImageView imgDrawer;
    /**
     * Tile containers are looked up in onCreate after setContentView, so they stay null until
     * then.
     */
    RelativeLayout callannouncer, callerSetting, callblock, setting, incallSetting;

    @Override
    public void onBackPressed() {
        // An open drawer is closed first instead of leaving the screen, so one press only
        // dismisses the drawer and a second press exits.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            // The shared static flag is set before finishing, so the onResume of the screen
            // underneath can tell that the user arrived by going back.
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the ad is shown, so each back press gives at most one
        // interstitial and later resumes without a new back press show nothing.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    /**
     * Fills the drawer list with seven rows and makes the imgDrawer icon toggle the drawer.
     */
    private void setDrawer() {
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        // Each array index is the position that selectItem switches on, so reordering these
        // entries means changing the cases there to match. Row 0 uses 0 as its icon and has no
        // case in selectItem, so tapping it does nothing.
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
        mDrawerList.setOnItemClickListener(new ActivityInsideMobileTools.DrawerItemClickListener());
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // The icon toggles the drawer: one tap opens it from the start edge and the next tap
        // closes it.
        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawers();
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    /**
     * Passes the tapped row position, which is the index into drawerItem, on to selectItem.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }
    }


    /**
     * Positions 1 to 3 start activities and positions 4 to 6 call Common helpers, and every case
     * also closes the drawer with animation. Any other position, including 0, matches no case and
     * has no effect.
     */
    private void selectItem(int position) {

        switch (position) {
            case 1:
                mDrawerLayout.closeDrawer(Gravity.START, true);

                startActivity(new Intent(this, HomeBannerActivity.class));

                break;
            case 2:
                mDrawerLayout.closeDrawer(Gravity.START, true);

                startActivity(new Intent(this, DashboardActivity.class));
                break;

            case 3:
                startActivity(new Intent(this, NewNumLocatorActivity.class));

                mDrawerLayout.closeDrawer(Gravity.START, true);

                break;

            case 4:
                mDrawerLayout.closeDrawer(Gravity.START, true);

                Common.shareApp(this);
                break;

            case 5:
                mDrawerLayout.closeDrawer(Gravity.START, true);

                Common.rateApp(this);
                break;

            case 6:
                mDrawerLayout.closeDrawer(Gravity.START, true);

                Common.showPrivacy(this);
                break;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inside_mobile_tools);
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));
        imgDrawer = findViewById(R.id.imgDrawer);
        // setDrawer must run after imgDrawer is found, because it attaches the toggle listener to
        // that view and would throw a NullPointerException on a null field.
        setDrawer();

        callannouncer = findViewById(R.id.callannouncer);
        callblock = findViewById(R.id.callblock);
        setting = findViewById(R.id.setting);
        callerSetting = findViewById(R.id.callerSetting);
        incallSetting = findViewById(R.id.incallSetting);
        // All five tiles share one animation setup and one click listener, which dispatches on the
        // view id.
        PushDownAnim.setPushDownAnimTo(callannouncer, callblock, setting, callerSetting, incallSetting)
                .setScale(1, 8f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(getClickListener());
    }

    private View.OnClickListener getClickListener() {
        // Ids that match none of the five tiles are ignored. The callblock and setting tiles go
        // through the public methods CallBlock and setting instead of starting an activity inline.
        return view -> {
            if (view.getId() == R.id.callannouncer) {
                startActivity(new Intent(this, HomeScreenActivity.class));
            } else if (view.getId() == R.id.callblock) {
                CallBlock();
            } else if (view.getId() == R.id.setting) {
                setting();
            } else if (view.getId() == R.id.callerSetting) {
                startActivity(new Intent(this, PhotoCallerScreen_SettingsActivity.class));
            } else if (view.getId() == R.id.incallSetting) {
                startActivity(new Intent(this, SettingsActivity.class));
            }

        };
    }

    /**
     * Opens the phone dialer settings screen and is called from the setting tile.
     */
    public void setting() {
        startActivity(new Intent(this, PhotoPhoneDialer_SettingActivity.class));
    }

    /**
     * Opens MainActivity from the eb package and is called from the callblock tile.
     */
    public void CallBlock() {
        startActivity(new Intent(this, MainActivity.class));

    }
}
