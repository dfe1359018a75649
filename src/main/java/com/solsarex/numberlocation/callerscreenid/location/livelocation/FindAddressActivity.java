/*
 * Turns a latitude and longitude that the user types into a postal address, using the platform
 * Geocoder, and shows the address in tv_address. onCreate sets up ads and the side drawer and then
 * wires two buttons. Get Address runs isValidate, parses both fields and calls
 * getCompleteAddressString; Clear empties both inputs and the result. Parse failures and geocoding
 * failures are caught and reported with a toast instead of crashing the screen. Back handling and
 * the drawer follow the same pattern as DashboardActivity, and the shared static
 * IntertitialAdsEvent.isBack flag makes the screen returned to show the back interstitial.
 */
package com.solsarex.numberlocation.callerscreenid.location.livelocation;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.activity.NewNumLocatorActivity;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

import java.util.List;
import java.util.Locale;

public class FindAddressActivity extends AppCompatActivity {
    EditText edt_latitude, edt_logitude;
    TextView tv_address, tv_getaddress, tv_clear;
    ImageView imgDrawer;
    ActionBarDrawerToggle mDrawerToggle;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mNavigationDrawerItemTitles;
    Toolbar toolbar;

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before showing the ad limits each back press to one back interstitial.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and closes; only with the drawer closed is the flag
        // raised and the activity left.
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        } else {
            IntertitialAdsEvent.isBack = true;
            super.onBackPressed();
        }
    }

    private void setDrawer() {
        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);

        // Same seven rows as the dashboard, where index equals the list position handled by
        // selectItem; row 0 has no action.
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
        switch (position) {
            case 1:
                mDrawerLayout.closeDrawer(Gravity.START, true);
                startActivity(new Intent(this, HomeBannerActivity.class));
                break;
            case 2:
                mDrawerLayout.closeDrawer(Gravity.START, true);
                // Here position 2 opens DashboardActivity, because this screen is not the
                // dashboard.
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
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_address);
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));
        edt_latitude = findViewById(R.id.edt_latitude);
        edt_logitude = findViewById(R.id.edt_logitude);
        tv_address = findViewById(R.id.tv_address);
        tv_getaddress = findViewById(R.id.tv_getaddress);
        tv_clear = findViewById(R.id.tv_clear);
        // Looked up before setDrawer, which attaches the drawer-toggle click to this view.
        imgDrawer = findViewById(R.id.imgDrawer);
        setDrawer();
        tv_getaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidate only rejects empty fields, so text such as "12.5x" or "-" passes and
                // then fails in Double.parseDouble below.
                if (isValidate()) {
                    try {
                        // Parses latitude first, then longitude, as decimal degrees. The String
                        // that getCompleteAddressString returns is not used here, because that
                        // method writes tv_address itself.
                        getCompleteAddressString(Double.parseDouble(edt_latitude.getText().toString()), Double.parseDouble(edt_logitude.getText().toString()));
                    } catch (Exception e) {
                        // getCompleteAddressString catches its own geocoding errors, so this block
                        // mostly sees NumberFormatException from the parsing.
                        e.printStackTrace();
                        Toast.makeText(FindAddressActivity.this, "Please Enter Valide Latitude or Longitude", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties both inputs and the shown address; the field error markers are not reset
                // here.
                edt_latitude.setText("");
                edt_logitude.setText("");
                tv_address.setText("");
            }
        });
    }

    /**
     * Checks latitude first and returns at the first empty field. For an empty latitude,
     * longitude's error marker keeps its old state. Only truly empty text fails: "   " passes
     * here, then Double.parseDouble trims it to "" and throws NumberFormatException, which
     * produces the invalid-value toast.
     */
    public boolean isValidate() {
        if (edt_latitude.getText().toString().equalsIgnoreCase("")) {
            edt_latitude.setError("Enter a Valid Value");
            return false;
        } else {
            // Removes any error left from an earlier failed check.
            edt_latitude.setError(null);
        }
        if (edt_logitude.getText().toString().equalsIgnoreCase("")) {
            edt_logitude.setError("Enter a Valid Value");
            return false;
        } else {
            edt_logitude.setError(null);
        }
        return true;
    }

    /**
     * Requests at most one result. An empty list throws IndexOutOfBoundsException at get(0), which
     * is caught, so the method returns "", empties tv_address and says no address was found.
     */
    private String getCompleteAddressString(double latitude, double longitude) {
        String strAdd = "";
        // Uses the device's default locale, so the address lines come in that language where the
        // geocoder supports it.
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Geocoder throws IllegalArgumentException for a latitude outside -90..90 or a
            // longitude outside -180..180, and IOException when its service cannot be reached.
            // Both land in the catch below; for example, 95 and 10 end in the "No Address Found"
            // toast.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // For a null list, strAdd stays "" and tv_address keeps whatever it showed before,
            // because only the catch clears it.
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
                tv_address.setText(strAdd);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_address.setText("");
            Toast.makeText(this, "No Address Found", Toast.LENGTH_LONG).show();
        }
        return strAdd;
    }
}
