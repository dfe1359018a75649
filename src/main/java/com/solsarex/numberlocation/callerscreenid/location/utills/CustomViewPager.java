package com.solsarex.numberlocation.callerscreenid.location.utills;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The theme viewer's card pager (layout id cardViewPager). It is a plain ViewPager that can be
 * placed in a layout.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
