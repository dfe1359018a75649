/*
 * Gives typed access to frameLayout, the FrameLayout in the sdk_default_ads_container layout.
 * Inflation goes through the inflate overloads and wrapping of an existing tree through the bind
 * overloads; the overloads that take no component supply DataBindingUtil's default one to their
 * deprecated counterparts, which pass this layout id to ViewDataBinding.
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

public abstract class SdkDefaultAdsContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected SdkDefaultAdsContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static SdkDefaultAdsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdkDefaultAdsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root, which then must not be null.
    return ViewDataBinding.<SdkDefaultAdsContainerBinding>inflateInternal(inflater, R.layout.sdk_default_ads_container, root, attachToRoot, component);
  }

  @NonNull
  public static SdkDefaultAdsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SdkDefaultAdsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view.
    return ViewDataBinding.<SdkDefaultAdsContainerBinding>inflateInternal(inflater, R.layout.sdk_default_ads_container, null, false, component);
  }

  public static SdkDefaultAdsContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdkDefaultAdsContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the lookup for this layout id producing this binding type.
    return (SdkDefaultAdsContainerBinding)bind(component, view, R.layout.sdk_default_ads_container);
  }
}
