/*
 * Sets the layout and starts the interstitial and native ads, then finds imgDrawer before
 * setDrawer runs, because setDrawer attaches imgDrawer's click listener. Drawer rows pass their
 * index to selectItem, which opens a screen or runs a Common share, rate or privacy action and
 * then closes the drawer. Back closes an open drawer first. Otherwise it raises the static
 * IntertitialAdsEvent.isBack flag, which onResume of whichever screen checks it clears while
 * showing the back interstitial.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.pushAnimation.PushDownAnim;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

/**
 * The Number Locator section's page, as ActivityInsideMobileTools is the Mobile Tools section's:
 * drawer, native ad, interstitials and a push-down tile that opens the locator.
 */
public class ActivityInsideNumberLocator extends AppCompatActivity {
    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ImageView imgDrawer, roundnu;
    RelativeLayout numberlocator;

    /**
     * A first back press with the drawer open only closes it. The screen is left, and the flag
     * set, only when the drawer is already closed.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    /**
     * The flag is cleared before the ad is shown, so one back press gives at most one back
     * interstitial, not one on every later resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    /**
     * Must run after imgDrawer is assigned in onCreate; setting a listener on a null imgDrawer
     * would throw here.
     */
    private void setDrawer() {
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        // Array positions are the positions selectItem switches on; entry 0 is the header.
        DataModel[] drawerItem = new DataModel[7];
        drawerItem[0] = new DataModel(0, "Caller Info");
        drawerItem[1] = new DataModel(R.drawable.personallogo, "Personalize Caller Screen");
        drawerItem[2] = new DataModel(R.drawable.colorfullogo, "Location Info");
        drawerItem[3] = new DataModel(R.drawable.numloclogo, "Number Locator");
        drawerItem[4] = new DataModel(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DataModel(R.drawable.drawer_rate, "Rate App");
        drawerItem[6] = new DataModel(R.drawable.ic_privacy_policy, "Privacy Policy");
        mDrawerList.setAdapter(new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItem));
        // position is the row index in drawerItem, so tapping the header row passes 0, which
        // selectItem ignores.
        mDrawerList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> selectItem(position));
        imgDrawer.setOnClickListener(view -> {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /**
     * Positions 1 to 6 act and then close the drawer; any other position, such as the header at 0,
     * returns with the drawer left open. For example, tapping "Rate App" passes 5, which calls
     * Common.rateApp and then closes the drawer.
     */
    private void selectItem(int position) {
        switch (position) {
            case 1:
                startActivity(new Intent(this, HomeBannerActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, DashboardActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, NewNumLocatorActivity.class));
                break;
            case 4:
                Common.shareApp(this);
                break;
            case 5:
                Common.rateApp(this);
                break;
            case 6:
                Common.showPrivacy(this);
                break;
            default:
                return;
        }
        // The second argument animates the close.
        mDrawerLayout.closeDrawer(Gravity.START, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inside_number_locator);
        // The interstitial is loaded and shown before the views are looked up, so this happens
        // even if later set-up fails.
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));
        imgDrawer = findViewById(R.id.imgDrawer);
        setDrawer();
        roundnu = findViewById(R.id.roundnu);
        // The round image spins with the slowrotation animation from when the screen is created.
        roundnu.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slowrotation));
        numberlocator = findViewById(R.id.numberlocator);
        // The tile gets a push-down press effect, with push duration 50 and release 125. It opens
        // the same NewNumLocatorActivity as drawer row 3.
        PushDownAnim.setPushDownAnimTo(numberlocator)
                .setScale(1, 8f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(view -> startActivity(new Intent(this, NewNumLocatorActivity.class)));
    }
}
