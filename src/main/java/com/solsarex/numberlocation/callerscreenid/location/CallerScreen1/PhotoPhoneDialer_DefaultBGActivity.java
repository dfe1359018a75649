/*
 * Shows thirty bundled photos as a two-column grid of default call-screen backgrounds, with a
 * native banner ad and a left navigation drawer. onCreate builds one DefaultBG per entry of
 * imageID, each created with false, and passes the list to DefaultBGAdapter. setDrawer() then
 * fills the drawer with seven entries and wires the drawer button. Taps on drawer rows go through
 * DrawerItemClickListener to selectItem(), which opens another screen or runs a share, rate or
 * privacy action.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.adapter.DefaultBGAdapter;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.model.DefaultBG;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

import java.util.ArrayList;
import java.util.List;

public class PhotoPhoneDialer_DefaultBGActivity extends AppCompatActivity {
    /**
     * onCreate adds one list entry per ID here, so the grid's list is exactly as long as this
     * array.
     */
    public static Integer[] imageID = {
            R.drawable.photo1,
            R.drawable.photo2,
            R.drawable.photo3,
            R.drawable.photo4,
            R.drawable.photo5,
            R.drawable.photo6,
            R.drawable.photo7,
            R.drawable.photo8,
            R.drawable.photo9,
            R.drawable.photo10,
            R.drawable.photo11,
            R.drawable.photo12,
            R.drawable.photo13,
            R.drawable.photo14,
            R.drawable.photo15,
            R.drawable.photo16,
            R.drawable.photo17,
            R.drawable.photo18,
            R.drawable.photo19,
            R.drawable.photo20,
            R.drawable.photo21,
            R.drawable.photo22,
            R.drawable.photo23,
            R.drawable.photo24,
            R.drawable.photo25,
            R.drawable.photo26,
            R.drawable.photo27,
            R.drawable.photo28,
            R.drawable.photo29,
            R.drawable.photo30,};

    DefaultBGAdapter adapter;
    List<DefaultBG> defaultBGS;
    RecyclerView gridView;

    Toolbar toolbar;
    //navigation drawer
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mNavigationDrawerItemTitles;
    ImageView imgDrawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_bg);
        IntertitialAdsEvent.CallInterstitial(PhotoPhoneDialer_DefaultBGActivity.this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(PhotoPhoneDialer_DefaultBGActivity.this);
        AllNativeAds.NativeBanner(PhotoPhoneDialer_DefaultBGActivity.this, findViewById(R.id.bannerContainer));

        defaultBGS = new ArrayList<>();
        // Adds one DefaultBG per ID, 30 in all, so list position i lines up with imageID[i].
        for (Integer photo : imageID) {
            defaultBGS.add(new DefaultBG(false));
        }
        gridView = findViewById(R.id.recycler);
        // Two columns give 15 rows for the 30 entries.
        gridView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new DefaultBGAdapter(this, defaultBGS);
        gridView.setAdapter(adapter);
        imgDrawer = findViewById(R.id.imgDrawer);
        // imgDrawer has to be found before setDrawer(), which attaches its click listener.
        setDrawer();
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it. The screen is left only when the drawer is
        // closed, after setting the shared isBack flag.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the back interstitial once when returning from a screen that set isBack, then
        // clears the flag so later resumes skip the ad.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(PhotoPhoneDialer_DefaultBGActivity.this);
        }
    }

    private void setDrawer() {

        mDrawerTitle = mTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);

        // Entry order has to match the case numbers in selectItem(). Index 1 opens
        // HomeBannerActivity, 2 DashboardActivity and 3 NewNumLocatorActivity. Indices 4 to 6
        // share, rate and show privacy. Index 0 has icon ID 0 and no action.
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

        // Toggles the drawer from the start edge, opening it when closed and closing it when open.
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

        /**
         * position is the row index in the drawer adapter, which matches the drawerItem indices
         * built in setDrawer().
         */
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Maps the drawer position to an action. Position 0 and any unlisted position fall through
     * without effect.
     */
    private void selectItem(int position) {
        switch (position) {

            case 1:
                // Cases 1 and 2 close the drawer before starting the next screen, while cases 3 to
                // 6 act first and close it afterwards.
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
}
