/*
 * Settings screen that repeats the home screen's drawer and back/interstitial handling and adds
 * two switches for the sound and vibration flags in SharedPref. onCreate sets each switch from its
 * stored value before attaching the listener, so loading the screen writes nothing and shows no
 * toast. Each later toggle stores the new value and shows "On" or "Off".
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

public class PhotoPhoneDialer_SettingActivity extends AppCompatActivity {


    Toolbar toolbar;
    SharedPref sharedPref;
    SwitchCompat soundSwitch,vibrationSwitch;

    //Navigation Drawer
    private String[] mNavigationDrawerItemTitles;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    ImageView imgDrawer;


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set by a back press in this or another activity and consumed once here, so
        // each back navigation triggers at most one interstitial.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }
    @Override
    public void onBackPressed() {
        // An open drawer takes the back press; otherwise the ad flag is set before the activity
        // finishes.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    /**
     * Must run after imgDrawer is assigned, since it attaches the toggle listener to it.
     */
    private void setDrawer() {
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles= getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);

        // Row order fixes the positions selectItem handles; row 0 "Caller Info" has icon 0 and no
        // action.
        DataModel[] drawerItem = new DataModel[7];
        drawerItem[0] = new DataModel(0, "Caller Info");
        drawerItem[1] = new DataModel(R.drawable.personallogo,"Personalize Caller Screen");
        drawerItem[2] = new DataModel(R.drawable.colorfullogo,"Location Info");
        drawerItem[3] = new DataModel(R.drawable.numloclogo,"Number Locator");
        drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DataModel(R.drawable.drawer_rate, "Rate App");
        drawerItem[6] = new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy");

        DrawerItemCustomAdapter adapter = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItem);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new PhotoPhoneDialer_SettingActivity.DrawerItemClickListener());

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(mDrawerToggle);


        // Toggles the start-edge drawer, opening it if closed and closing it if open.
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

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Positions 1 to 6 start a screen or a Common helper and close the drawer. Position 0 and any
     * other value do nothing.
     */
    private void selectItem(int position) {
        switch (position) {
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
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Created before the switches read their initial state from it.
        sharedPref = new SharedPref(this);
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this,findViewById(R.id.adsContainer));

        imgDrawer = findViewById(R.id.imgDrawer);
        setDrawer();

        soundSwitch = findViewById(R.id.switchOnOff);
        // setChecked runs before the listener is attached, so the stored value is shown without a
        // write or a toast.
        soundSwitch.setChecked(sharedPref.getSound());
        // Each toggle writes the new state first, then shows "On" when checked and "Off" when not.
        soundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPref.setSound(isChecked);
            String sound=isChecked?"On":"Off";
            Toast.makeText(PhotoPhoneDialer_SettingActivity.this, sound, Toast.LENGTH_SHORT).show();
        });
        vibrationSwitch = findViewById(R.id.vswitchOnOff);
        // Same order as the sound switch: the saved state is loaded first and the listener added
        // after.
        vibrationSwitch.setChecked(sharedPref.getVibration());
        vibrationSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            sharedPref.setVibration(isChecked);
            String vibration=isChecked?"On":"Off";
            Toast.makeText(PhotoPhoneDialer_SettingActivity.this,vibration, Toast.LENGTH_SHORT).show();
        });

    }


}
