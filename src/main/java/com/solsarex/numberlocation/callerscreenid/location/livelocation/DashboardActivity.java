/*
 * Runs the main menu screen. Four tiles open the live-location, compass, find-address and weather
 * screens, and a side drawer offers the caller screen, the number locator, share, rate and privacy
 * actions. onCreate loads the layout, requests and shows an interstitial ad and fills the native
 * ad container. It then starts a rotation on four ring images and wires the drawer and the tiles.
 * A static IntertitialAdsEvent.isBack flag links screens: onBackPressed sets it before leaving,
 * and the onResume of the screen that comes to the front clears it and shows the back
 * interstitial.
 */
package com.solsarex.numberlocation.callerscreenid.location.livelocation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.LiveLocAddressActivity;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.pushAnimation.PushDownAnim;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;
import com.solsarex.numberlocation.callerscreenid.location.weather.WeatherActivity;

public class DashboardActivity extends AppCompatActivity {
    RelativeLayout iv_livelocation, iv_compass, iv_findaddress, iv_liveweather;
    Toolbar toolbar;
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Assigned only in setDrawer, which onCreate calls, so onBackPressed and selectItem depend on
     * onCreate having finished.
     */
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    ImageView roundlive, roundcom, roundwhe, roundfind, imgDrawer;
    private String[] mNavigationDrawerItemTitles;

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and stays on this screen. Only when the drawer is
        // closed does it raise the flag and leave.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            // Set before super.onBackPressed so the flag is already up when the previous activity
            // resumes.
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IntertitialAdsEvent.isBack) {
            // Cleared before the ad is shown, so one back press gives at most one back
            // interstitial. A resume not caused by back, such as returning from the home screen,
            // finds the flag false and shows nothing.
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    private void setDrawer() {
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);

        // Array positions 0 to 6 are the list positions that selectItem receives. Entry 0 has icon
        // id 0 and no case in selectItem, so tapping it does nothing.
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
        // Requires imgDrawer to be looked up already; onCreate does this just before calling
        // setDrawer. The tap opens the start drawer if it is closed and closes it if it is open.
        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    private void selectItem(int position) {
        // Maps a drawer row to its action. Case 2 only closes the drawer because its target, this
        // dashboard, is already showing. Position 0, or any position without a case, does nothing
        // and leaves the drawer open.
        switch (position) {
            case 1:
                mDrawerLayout.closeDrawer(Gravity.START, true);
                startActivity(new Intent(this, HomeBannerActivity.class));
                break;
            case 2:
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 3:

                startActivity(new Intent(this, NewNumLocatorActivity.class));
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 4:
                Common.shareApp(this);
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 5:
                Common.rateApp(this);
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 6:
                Common.showPrivacy(this);
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));
        // Loads a separate Animation instance for each of the four rings from the same resource.
        Animation liveRotation = AnimationUtils.loadAnimation(this, R.anim.slowrotation);
        Animation compassRotation = AnimationUtils.loadAnimation(this, R.anim.slowrotation);
        Animation weatherRotation = AnimationUtils.loadAnimation(this, R.anim.slowrotation);
        Animation findRotation = AnimationUtils.loadAnimation(this, R.anim.slowrotation);
        iv_livelocation = findViewById(R.id.iv_livelocation);
        iv_compass = findViewById(R.id.iv_compass);
        iv_findaddress = findViewById(R.id.iv_findaddress);
        iv_liveweather = findViewById(R.id.iv_liveweather);
        roundlive = findViewById(R.id.roundlive);
        roundcom = findViewById(R.id.roundcom);
        roundwhe = findViewById(R.id.roundwhe);
        roundfind = findViewById(R.id.roundfind);
        roundlive.startAnimation(liveRotation);
        roundcom.startAnimation(compassRotation);
        roundwhe.startAnimation(weatherRotation);
        roundfind.startAnimation(findRotation);
        // Must come before setDrawer, which attaches a click listener to imgDrawer; run in the
        // other order, that call would be made on null.
        imgDrawer = findViewById(R.id.imgDrawer);
        setDrawer();

        // Gives all four tiles the same press animation and one shared click listener, which
        // getClickListener builds and which tells the tiles apart by view id.
        PushDownAnim.setPushDownAnimTo(iv_livelocation, iv_compass, iv_findaddress, iv_liveweather)
                .setScale(1, 8)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(getClickListener());
    }

    private View.OnClickListener getClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the clicked view's id with each tile id in turn. A view with any other
                // id is ignored.
                if (v.getId() == R.id.iv_livelocation) {
                    LiveLocation();
                } else if (v.getId() == R.id.iv_compass) {
                    ComPass();
                } else if (v.getId() == R.id.iv_findaddress) {
                    FindAddress();
                } else if (v.getId() == R.id.iv_liveweather) {
                    LiveWeather();
                }
            }
        };
    }


    /**
     * Each helper below only starts its screen and does not finish this one, so pressing back
     * there returns here. When that screen raises the back flag, as FindAddressActivity does,
     * onResume here shows the interstitial.
     */
    private void LiveWeather() {
        startActivity(new Intent(this, WeatherActivity.class));
    }

    private void FindAddress() {
        startActivity(new Intent(this, FindAddressActivity.class));
    }

    private void ComPass() {
        startActivity(new Intent(this, CompassActivity.class));
    }

    private void LiveLocation() {
        startActivity(new Intent(this, LiveLocAddressActivity.class));
    }
}
