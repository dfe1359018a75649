/*
 * Home screen that shows tiles opening the photo dialer and the photo call screen, a native ad,
 * and a navigation drawer. onCreate loads the layout, calls the ad helper's on-create hooks, binds
 * the views, starts rotation on the two round images, wires the press animation and click routing,
 * and finally calls setDrawer. imgDrawer is looked up before setDrawer because setDrawer attaches
 * the drawer toggle to it. The back handler and onResume share the static
 * IntertitialAdsEvent.isBack flag: leaving with back sets it, and an onResume that finds it set
 * clears it and shows the back interstitial. A drawer tap goes through DrawerItemClickListener to
 * selectItem, which maps the row position to an action.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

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
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.pushAnimation.PushDownAnim;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

public class HomeBannerActivity extends AppCompatActivity {

    ImageView imgDrawer;
    Toolbar toolbar;
    ImageView photokeyboard,roundcall,roundphoto;
    RelativeLayout photophonedailer,photocallmaker;
    private DrawerLayout mDrawerLayout;

    ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mNavigationDrawerItemTitles;
    private ListView mDrawerList;
    private static final String ADD_CALL_MODE_KEY = "add_call_mode";

    /**
     * The flag is cleared before the ad call, so one back navigation yields one back interstitial
     * rather than one on every later resume.
     */
    protected void onResume() {
        super.onResume();
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open drawer; only with the drawer closed does it set the
        // shared flag and leave the activity.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    /**
     * Fills the drawer list with seven fixed rows and binds imgDrawer as the open/close button;
     * imgDrawer must already be assigned, as onCreate does just before calling this.
     */
    private void setDrawer(){
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles= getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);


        // selectItem switches on these indexes, so moving or inserting a row shifts every action.
        // Row 0 has icon id 0 and no case in selectItem.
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
                // The icon toggles the start-edge drawer: a tap while it is open closes it, and a
                // tap while it is closed opens it.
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
     * Position 1 only closes the drawer here, while the settings activity opens this activity for
     * the same row. Position 0, and any position not listed, falls to default and leaves the
     * drawer open.
     */
    private void selectItem(int position) {
        switch (position) {
            case 1:
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 2:
                mDrawerLayout.closeDrawer(Gravity.START, true);
                startActivity(new Intent(HomeBannerActivity.this, DashboardActivity.class));
                break;
            case 3:
                startActivity(new Intent(HomeBannerActivity.this, NewNumLocatorActivity.class));
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 4:
                Common.shareApp(HomeBannerActivity.this);
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 5:
                Common.rateApp(HomeBannerActivity.this);
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            case 6:
                Common.showPrivacy(HomeBannerActivity.this);
                mDrawerLayout.closeDrawer(Gravity.START, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialer_main);

        // The ad helper's on-create hooks run before any view is bound.
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);

        photophonedailer=findViewById(R.id.photophonedailer);
        photocallmaker=findViewById(R.id.photocallmaker);
        photokeyboard=findViewById(R.id.photokeyboard);
        roundcall=findViewById(R.id.roundcall);
        roundphoto=findViewById(R.id.roundphoto);

        // Each round image gets its own Animation instance from the same resource, so the two
        // rotations run independently.
        Animation animslow=AnimationUtils.loadAnimation(this, R.anim.slowrotation);
        Animation animslow2=AnimationUtils.loadAnimation(this, R.anim.slowrotation);
        roundcall.startAnimation(animslow);
        roundphoto.startAnimation(animslow2);

        AllNativeAds.NativeAds(HomeBannerActivity.this, findViewById(R.id.adsContainer));

        // All three tiles get the same press animation (50 ms push, 125 ms release) and the same
        // listener. photokeyboard has no branch in getClickListener, so tapping it only animates.
        PushDownAnim.setPushDownAnimTo(photophonedailer,photocallmaker,photokeyboard)
                .setScale(1,8f).setDurationPush(50).setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(getClickListener());

        imgDrawer = findViewById(R.id.imgDrawer);
        setDrawer();
    }

    /**
     * Routes tile clicks by view id. The dialer tile opens PhotoPhoneDialer_HomeActivity, the call
     * maker tile opens PhotoCallscreen_HomeActivity, and any other id does nothing.
     */
    private View.OnClickListener getClickListener() {
        return v -> {
            int id = v.getId();
            if (id == R.id.photophonedailer) {
                startActivity(new Intent(this, PhotoPhoneDialer_HomeActivity.class));
            } else if (id == R.id.photocallmaker) {
                startActivity(new Intent(this, PhotoCallscreen_HomeActivity.class));
            }
        };
    }

}
