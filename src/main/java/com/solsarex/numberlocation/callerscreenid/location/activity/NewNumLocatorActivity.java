/*
 * onCreate sets the layout and ads, builds the drawer after finding imgDrawer, and finds the
 * result views. Tapping tv_locate passes the field's trimmed text to locate. locate clears the
 * four result views and checks the text. It parses the number with the device's country as default
 * region, then fills number, country, region and type through formatted string resources. Back
 * closes the drawer first. Otherwise it sets the static IntertitialAdsEvent.isBack flag, which the
 * next screen's onResume may consume to show an interstitial.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.CallerScreen1.HomeBannerActivity;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.callerscreenid.location.adapter.DrawerItemCustomAdapter;
import com.solsarex.numberlocation.callerscreenid.location.livelocation.DashboardActivity;
import com.solsarex.numberlocation.callerscreenid.location.utills.DataModel;

import java.util.Locale;

/**
 * The number locator: a typed phone number gives its country, region and kind of number, from
 * libphonenumber and its offline geocoder. A number without a leading + is read as a number of
 * the device's country.
 */
public class NewNumLocatorActivity extends AppCompatActivity {
    DrawerLayout mDrawerLayout;
    ListView mDrawerList;
    ImageView imgDrawer;
    EditText edt_number;
    TextView tv_locate, tv_number, tv_country, tv_region, tv_type;

    /**
     * Leaving sets isBack only when the drawer is closed; with the drawer open, back just closes
     * it.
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
     * Clearing the flag first gives one back interstitial per back press.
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
     * Needs imgDrawer already assigned, since it sets imgDrawer's click listener.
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
        // position is the index into drawerItem, so the header at 0 reaches selectItem's default
        // branch.
        mDrawerList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> selectItem(position));
        imgDrawer.setOnClickListener(view -> {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /** Case 3 only closes the drawer: Number Locator is this screen. */
    private void selectItem(int position) {
        switch (position) {
            case 1:
                startActivity(new Intent(this, HomeBannerActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, DashboardActivity.class));
                break;
            case 3:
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
        // Reached by cases 1 to 6 only; the default case returns earlier, leaving the drawer open.
        mDrawerLayout.closeDrawer(Gravity.START, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_num_locator);
        IntertitialAdsEvent.CallInterstitial(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));
        imgDrawer = findViewById(R.id.imgDrawer);
        setDrawer();
        edt_number = findViewById(R.id.edt_number);
        tv_locate = findViewById(R.id.tv_locate);
        tv_number = findViewById(R.id.tv_number);
        tv_country = findViewById(R.id.tv_country);
        tv_region = findViewById(R.id.tv_region);
        tv_type = findViewById(R.id.tv_type);
        // The text is trimmed before locate, so spaces around the number never reach the parser
        // and a blank field counts as empty.
        tv_locate.setOnClickListener(view -> locate(edt_number.getText().toString().trim()));
    }

    /** An empty field and a number that is not a valid phone number each say so on the field. */
    void locate(String text) {
        // All results are cleared first, so an empty or invalid entry never shows the previous
        // number's details.
        tv_number.setText("");
        tv_country.setText("");
        tv_region.setText("");
        tv_type.setText("");
        if (text.isEmpty()) {
            edt_number.setError(getString(R.string.home_enter_number));
            return;
        }
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber number;
        try {
            number = util.parse(text, Locale.getDefault().getCountry());
        } catch (NumberParseException e) {
            // Text that cannot be read as a number at all, such as "abc", throws
            // NumberParseException. It is mapped to null so it gets the same invalid-number error.
            number = null;
        }
        // parse accepts many numbers that cannot exist; isValidNumber also checks length and
        // prefix against the number's region.
        if (number == null || !util.isValidNumber(number)) {
            edt_number.setError(getString(R.string.home_invalid_number));
            return;
        }
        // A successful lookup removes any error left on the field by an earlier attempt.
        edt_number.setError(null);
        // Comes from the number itself, not the device. With device country DE, "030 123456" is
        // read as a German number, while "+44…" gives GB whatever the device's country.
        String regionCode = util.getRegionCodeForNumber(number);
        tv_number.setText(getString(R.string.home_number_format, util.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)));
        // A region code such as "DE" becomes its country name in English ("Germany") through an
        // empty-language Locale.
        tv_country.setText(getString(R.string.home_country, new Locale("", regionCode).getDisplayCountry(Locale.ENGLISH)));
        // The offline geocoder gives an area description, such as a city or a country name, or
        // nothing when its data has none for the number.
        tv_region.setText(getString(R.string.home_region, PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(number, Locale.ENGLISH)));
        // The enum name is turned into words: FIXED_LINE_OR_MOBILE becomes "fixed line or mobile".
        tv_type.setText(getString(R.string.home_number_type, util.getNumberType(number).name().replace('_', ' ').toLowerCase(Locale.ENGLISH)));
    }
}
