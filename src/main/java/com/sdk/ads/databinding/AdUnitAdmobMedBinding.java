package com.sdk.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sdk.ads.R;

/**
 * Binding for ad_unit_admob_med, the medium-rectangle space a banner takes. It has no views to expose.
 */
public abstract class AdUnitAdmobMedBinding extends ViewDataBinding {
  protected AdUnitAdmobMedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AdUnitAdmobMedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AdUnitAdmobMedBinding>inflateInternal(inflater, R.layout.ad_unit_admob_med, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdUnitAdmobMedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdUnitAdmobMedBinding bind(@NonNull View view) {
    // The view must be the root of ad_unit_admob_med, or the cast fails.
    return (AdUnitAdmobMedBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ad_unit_admob_med);
  }
}
