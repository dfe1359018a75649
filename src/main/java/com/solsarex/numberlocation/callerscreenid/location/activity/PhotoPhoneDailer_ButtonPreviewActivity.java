/*
 * Pages through the dialpad key styles in Common.btndata with a ViewPager, opening on the index in
 * Common.btnselectPos. Each page is an ImageView that is inflated when the pager asks for it and
 * removed when the pager drops it. Apply writes the index of the page on screen to the shared
 * preferences as an int. That index is what other screens read back, so the order of
 * Common.btndata must stay the same between saving and reading.
 */
package com.solsarex.numberlocation.callerscreenid.location.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.solsarex.numberlocation.R;
import com.solsarex.numberlocation.callerscreenid.location.Common;
import com.solsarex.numberlocation.databinding.ItemPagerBtnpreivewBinding;

/**
 * Previews the dialpad key styles of Common.btndata, one a page, from the one tapped
 * (Common.btnselectPos). Apply saves the style shown as "value_btn" in "sharedPrefs", which the
 * keypads read.
 */
public class PhotoPhoneDailer_ButtonPreviewActivity extends AppCompatActivity {

    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_button_preview);

        pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return Common.btndata.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page's root view as its key, so the key and the view
                // are the same object.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The page is inflated unattached and added to the container by hand below,
                // because PagerAdapter expects the adapter itself to place each page.
                ItemPagerBtnpreivewBinding page = ItemPagerBtnpreivewBinding.inflate(getLayoutInflater(), container, false);
                ((ImageView) page.getRoot()).setImageResource(Common.btndata.get(position).getButton());
                container.addView(page.getRoot());
                return page.getRoot();
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter, so the pager already knows the page count when it takes the
        // starting index.
        pager.setCurrentItem(Common.btnselectPos);

        findViewById(R.id.imgBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.apply).setOnClickListener(v -> {
            // The value saved is the page index, not a resource id: with the pager on the third
            // page, the stored value is 2.
            getSharedPreferences("sharedPrefs", MODE_PRIVATE).edit().putInt("value_btn", pager.getCurrentItem()).apply();
            Toast.makeText(this, "Dialpad Button Changed !", Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
