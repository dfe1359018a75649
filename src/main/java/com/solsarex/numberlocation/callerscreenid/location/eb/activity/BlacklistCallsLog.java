/*
 * Shows the blocked-calls log read from DBAdapter.allCallLogs in a list backed by
 * MyCallsCursorAdapter, or an empty-state text when there are no rows. A floating button opens
 * BlacklistAdd, and a left navigation drawer toggled by imgDrawer leads to other screens through
 * selectItem. The database adapter and the cursor stay open from onCreate until onDestroy, which
 * also empties the static selectionPosition list. Like BlacklistAdd, it uses the static
 * IntertitialAdsEvent.isBack flag: pressing back sets it, and onResume clears it and shows a back
 * interstitial.
 */
package com.solsarex.numberlocation.callerscreenid.location.eb.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.eb.DBAdapter;
import com.solsarex.numberlocation.callerscreenid.location.eb.MyCallsCursorAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

import java.util.ArrayList;
import java.util.List;

public class BlacklistCallsLog extends AppCompatActivity {

    /**
     * Static, so it outlives any single instance of this activity; onDestroy empties it so its
     * contents do not carry into the next instance.
     */
    public static List<String> selectionPosition = new ArrayList<String>();
    ListView callsLogListView;
    DBAdapter dbAdapter;
    TextView callsLogEmptyText;
    TextView callsLogSelectedText;
    FloatingActionButton callsFab;
    Context context;
    MyCallsCursorAdapter myCallsCursorAdapter;
    /**
     * Assigned on every cursorLoad call, even when there are no rows, so onDestroy can close it.
     */
    Cursor cursor;
    Toolbar toolbar;

    @Override
    protected void onResume() {
        super.onResume();
        // The flag can be set by this screen's onBackPressed or another's, for example after
        // backing out of BlacklistAdd. It is cleared before the ad is shown, so the ad appears
        // once.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    @Override
    public void onBackPressed() {
        // With the drawer open, a back press only closes the drawer. Otherwise the flag is set and
        // the activity finishes.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    ImageView imgDrawer;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private String[] mNavigationDrawerItemTitles;
    ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;

    /**
     * Needs imgDrawer already looked up, because this method attaches the click listener to it;
     * onCreate calls it only after that findViewById.
     */
    private void setDrawer() {
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        // Seven entries whose indices match the cases in selectItem. Index 0 has no case and does
        // nothing, 1 to 3 open screens, and 4 to 6 call Common helpers.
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
        mDrawerList.setOnItemClickListener(new BlacklistCallsLog.DrawerItemClickListener());
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Tapping the toolbar image opens a closed drawer and closes an open one.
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

    private void selectItem(int position) {
        // The position is the tapped drawer row index unchanged, so tapping "Number Locator"
        // (index 3) starts NewNumLocatorActivity.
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
            default:
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist_calls_log);
        IntertitialAdsEvent.CallInterstitial(this);

        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        ViewGroup adsContainer = findViewById(R.id.adsContainer);
        AllNativeAds.NativeBanner(this, adsContainer);

        context = this;
        dbAdapter = new DBAdapter(this);
        // Opened once here and held until onDestroy, unlike BlacklistAdd, which opens its adapter
        // on each resume.
        dbAdapter.open();
        callsLogListView = findViewById(R.id.callsLogListView);
        callsLogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        callsLogEmptyText = findViewById(R.id.callsLogEmptyText);
        callsLogSelectedText = findViewById(R.id.callsLogSelectedText);
        callsFab = findViewById(R.id.callsFab);
        callsFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, BlacklistAdd.class));
            }
        });
        // Must run after the list and empty-text views are found, since cursorLoad changes their
        // visibility.
        cursorLoad();
        imgDrawer = findViewById(R.id.imgDrawer);
        setDrawer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cursor is non-null here because onCreate always calls cursorLoad; it is closed
        // before the adapter that produced it.
        cursor.close();
        dbAdapter.close();
        selectionPosition.clear();
    }

    /**
     * The view depends on the row count. With one or more rows the list is shown and given a new
     * MyCallsCursorAdapter; with zero rows the empty text is shown and no adapter is set.
     */
    private void cursorLoad() {
        cursor = dbAdapter.allCallLogs();
        if (cursor.getCount() > 0) {
            callsLogListView.setVisibility(View.VISIBLE);
            callsLogEmptyText.setVisibility(View.GONE);
            myCallsCursorAdapter = new MyCallsCursorAdapter(context, cursor);
            callsLogListView.setAdapter(myCallsCursorAdapter);
        } else {
            callsLogListView.setVisibility(View.GONE);
            callsLogEmptyText.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Passes the tapped row index unchanged to selectItem.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }
}
