/*
 * Dialer screen with three pages (recent calls, contacts, keypad) in a ViewPager that is kept in
 * step with a chip bottom bar. Selecting a chip moves the pager, and selecting a page highlights
 * the matching chip, so the two mappings must agree. When the activity is launched with a view,
 * contact or dial action, it takes the number from the intent data, stores it in Comman.outNumber
 * for the keypad, and changes page. onResume shows the back interstitial through the shared isBack
 * flag, and refreshes the contact list when Comman.isUpdateContact has been set.
 */
package com.solsarex.numberlocation.callerscreenid.location.CallerScreen1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ismaeldivita.chipnavigation.ChipNavigationBar;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.fragment.ContactFragment;
import com.solsarex.numberlocation.callerscreenid.location.fragment.KeypadFragment;
import com.solsarex.numberlocation.callerscreenid.location.fragment.RecentCallFragment;
import com.solsarex.numberlocation.callerscreenid.location.utills.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NewPhotoPhoneDilerActivity extends AppCompatActivity {

    ChipNavigationBar expandableBottomBar;
    public static String finalValue;
    ViewPager viewPager;
    public int defaultPos;
    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.isBack = true;
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_phone_diler);

        expandableBottomBar = findViewById(R.id.expandable_bottom_bar);
        // Recent is selected at start to match page 0, the page the pager starts on.
        expandableBottomBar.setItemSelected(R.id.recent, true);
        // The listener reads viewPager, which is assigned further down. It is registered after the
        // initial setItemSelected call, so that call cannot run it while viewPager is still null.
        expandableBottomBar.setOnItemSelectedListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer id) {
                if (id==R.id.recent){
                    viewPager.setCurrentItem(0);
                }else if (id==R.id.contact){
                    viewPager.setCurrentItem(1);
                }else if (id==R.id.keypad){
                    viewPager.setCurrentItem(3);
                }
                return null;
            }
        });

        viewPager =findViewById(R.id.viewpager2);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Pages are added in order, giving index 0 to recent, 1 to contact and 2 to keypad;
        // onPageSelected relies on these indexes.
        viewPagerAdapter.add(new RecentCallFragment(),"Recent");
        viewPagerAdapter.add(new ContactFragment(), "Contact");
        viewPagerAdapter.add(new KeypadFragment(), "Keypad");
        // Passing true draws the pages in reverse order, which the page transformer's stacking
        // effect uses.
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar in step when the user swipes between pages; any other position is
                // ignored.
                switch (position){
                    case 0:
                        expandableBottomBar.setItemSelected(R.id.recent, true);
                        break;
                    case 1:
                        expandableBottomBar.setItemSelected(R.id.contact, true);
                        break;
                    case 2:
                        expandableBottomBar.setItemSelected(R.id.keypad, true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opened as dialer: pass the number on to the keypad page
        try {
            // A launch with no action, or with no data, makes these calls throw, and the catch
            // below then clears Comman.outNumber.
            if (getIntent().getAction().equals(Intent.ACTION_VIEW) || getIntent().getAction().equals("com.android.phone.action.CONTACT") || getIntent().getAction().equals(Intent.ACTION_DIAL)) {
                String data = getIntent().getData().toString();
                // Example: for data "tel:+911234567890", number is "+911234567890" and outNumber
                // becomes "1234567890". replace removes every occurrence, not only a leading one.
                if (data.contains("tel:")) {
                    String number = data.replace("tel:", "");
                    if (data.contains("+91")) {
                        Comman.outNumber = number.replace("+91", "");
                    } else {
                        Comman.outNumber = number;
                    }
                    viewPager.setCurrentItem(3);
                } else {
                    // Without a "tel:" prefix the whole data string is used, with "+91" removed
                    // the same way.
                    if (data.contains("+91")) {
                        Comman.outNumber = data.replace("+91", "");
                    } else {
                        Comman.outNumber = data;
                    }
                    viewPager.setCurrentItem(3);
                }
            }
        }catch (Exception e){
            // Any exception in the launch handling leaves outNumber as an empty string, not a
            // value from an earlier launch.
            Comman.outNumber = "";
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same once-only back interstitial handling as the other screens that share isBack.
        if (IntertitialAdsEvent.isBack) {
            IntertitialAdsEvent.isBack = false;
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
        // The flag is cleared before the refresh, so one request refreshes the static
        // ContactFragment.adapter once.
        if (Comman.isUpdateContact){
            Comman.isUpdateContact = false;
            Log.e("LOGLALL","1");
            ContactFragment.adapter.notifyDataSetChanged();
        }

    }

    /**
     * Keeps the fragments and their titles in two parallel lists in insertion order, so a position
     * indexes both lists. getItem returns the stored instance for that position.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> fragmentTitle = new ArrayList<>();
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        /**
         * Call this before the adapter is set on the pager, as onCreate does, so that getCount
         * already includes every page.
         */
        public void add(Fragment fragment, String title) {
            fragments.add(fragment);
            fragmentTitle.add(title);
        }
        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }



        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitle.get(position);
        }
    }
}
