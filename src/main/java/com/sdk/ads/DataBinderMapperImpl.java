/*
 * Maps the ads module's four layouts to their binding classes and back. A layout resource id is
 * first turned into a local number from 1 to 4, and then the inflated root's tag, which must read
 * "layout/<layout name>_0", picks and checks the binding class to build. getLayoutId goes the
 * other way, from such a tag to the resource id, and convertBrIdToString names the one variable
 * id, 0, that this module knows.
 */
package com.sdk.ads;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sdk.ads.databinding.AdUnitAdmobMedBindingImpl;
import com.sdk.ads.databinding.AdsAmActivityNativeAdsTempBindingImpl;
import com.sdk.ads.databinding.SdkDefaultAdsContainer1BindingImpl;
import com.sdk.ads.databinding.SdkDefaultAdsContainerBindingImpl;

import java.util.HashMap;

/**
 * Resolves the ads module's four layouts to binding classes. The app's mapper collects it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because a SparseIntArray lookup of an unknown key returns 0, which
   * getDataBinder reads as "not one of these layouts".
   */
  private static final int LAYOUT_ADUNITADMOBMED = 1;

  private static final int LAYOUT_ADSAMACTIVITYNATIVEADSTEMP = 2;

  private static final int LAYOUT_SDKDEFAULTADSCONTAINER = 3;

  private static final int LAYOUT_SDKDEFAULTADSCONTAINER1 = 4;

  /**
   * Resource id to local number, sized for its four entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sdk.ads.R.layout.ad_unit_admob_med, LAYOUT_ADUNITADMOBMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sdk.ads.R.layout.ads_am_activity_native_ads_temp, LAYOUT_ADSAMACTIVITYNATIVEADSTEMP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sdk.ads.R.layout.sdk_default_ads_container, LAYOUT_SDKDEFAULTADSCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.sdk.ads.R.layout.sdk_default_ads_container1, LAYOUT_SDKDEFAULTADSCONTAINER1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.sdk_default_ads_container gives 3, which selects
    // SdkDefaultAdsContainerBindingImpl below; a layout from outside this module gives 0 and falls
    // through to a null result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root without a tag cannot be checked against its layout, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADUNITADMOBMED: {
          // The whole tag is compared, so the root must come from this exact layout; any other tag
          // throws rather than binding the wrong views.
          if ("layout/ad_unit_admob_med_0".equals(tag)) {
            return new AdUnitAdmobMedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_unit_admob_med is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSAMACTIVITYNATIVEADSTEMP: {
          if ("layout/ads_am_activity_native_ads_temp_0".equals(tag)) {
            return new AdsAmActivityNativeAdsTempBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_am_activity_native_ads_temp is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKDEFAULTADSCONTAINER: {
          if ("layout/sdk_default_ads_container_0".equals(tag)) {
            return new SdkDefaultAdsContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_default_ads_container is invalid. Received: " + tag);
        }
        case  LAYOUT_SDKDEFAULTADSCONTAINER1: {
          if ("layout/sdk_default_ads_container1_0".equals(tag)) {
            return new SdkDefaultAdsContainer1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sdk_default_ads_container1 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first root's tag is checked; none of the four layouts has a case
    // here, so the result is null either way.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, as a null tag does.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id but 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/ad_unit_admob_med_0", com.sdk.ads.R.layout.ad_unit_admob_med);
      sKeys.put("layout/ads_am_activity_native_ads_temp_0", com.sdk.ads.R.layout.ads_am_activity_native_ads_temp);
      sKeys.put("layout/sdk_default_ads_container_0", com.sdk.ads.R.layout.sdk_default_ads_container);
      sKeys.put("layout/sdk_default_ads_container1_0", com.sdk.ads.R.layout.sdk_default_ads_container1);
    }
  }
}
