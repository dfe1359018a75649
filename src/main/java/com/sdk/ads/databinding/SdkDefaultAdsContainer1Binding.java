/*
 * Gives typed access to frameLayout2, the FrameLayout in the sdk_default_ads_container1 layout.
 * The inflate overloads build that layout's view tree and the bind overloads wrap a tree that
 * already exists; each overload without a component argument forwards DataBindingUtil's default
 * component to its deprecated counterpart, which calls into ViewDataBinding with this layout id.
 */
package com.sdk.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sdk.ads.R;

public abstract class SdkDefaultAdsContainer1Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout2;

  protected SdkDefaultAdsContainer1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout2 = frameLayout2;
  }

  @NonNull
  public static SdkDefaultAdsContainer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdkDefaultAdsContainer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, so root must be non-null in
    // that case.
    return ViewDataBinding.<SdkDefaultAdsContainer1Binding>inflateInternal(inflater, R.layout.sdk_default_ads_container1, root, attachToRoot, component);
  }

  @NonNull
  public static SdkDefaultAdsContainer1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdkDefaultAdsContainer1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the returned root view is not yet in any hierarchy.
    return ViewDataBinding.<SdkDefaultAdsContainer1Binding>inflateInternal(inflater, R.layout.sdk_default_ads_container1, null, false, component);
  }

  public static SdkDefaultAdsContainer1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkDefaultAdsContainer1Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this layout id is of this type.
    return (SdkDefaultAdsContainer1Binding)bind(component, view, R.layout.sdk_default_ads_container1);
  }
}
