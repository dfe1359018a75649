/*
 * Exposes typed references to the two CardView containers and the two TemplateView ad templates,
 * one small and one large, of the ads_am_activity_native_ads_temp layout. The inflate overloads
 * build that layout's view tree and return the binding, and the bind overloads attach a binding to
 * a view tree that already exists. Each overload without a component argument passes
 * DataBindingUtil's default component to its deprecated counterpart, which does the work through
 * ViewDataBinding. A concrete subclass locates the four views and hands them to the protected
 * constructor.
 */
package com.sdk.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sdk.ads.R;
import com.sdk.ads.ads.TemplateView;

public abstract class AdsAmActivityNativeAdsTempBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardLargeTemplate;

  @NonNull
  public final CardView cardSmallTemplate;

  @NonNull
  public final TemplateView myTemplateLarge;

  @NonNull
  public final TemplateView myTemplateSmall;

  /**
   * Receives views the subclass has already found in the layout; the field count is passed
   * straight to ViewDataBinding, and the subclass gives 0.
   */
  protected AdsAmActivityNativeAdsTempBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardLargeTemplate, CardView cardSmallTemplate,
      TemplateView myTemplateLarge, TemplateView myTemplateSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLargeTemplate = cardLargeTemplate;
    this.cardSmallTemplate = cardSmallTemplate;
    this.myTemplateLarge = myTemplateLarge;
    this.myTemplateSmall = myTemplateSmall;
  }

  @NonNull
  public static AdsAmActivityNativeAdsTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsAmActivityNativeAdsTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdsAmActivityNativeAdsTempBinding>inflateInternal(inflater, R.layout.ads_am_activity_native_ads_temp, root, attachToRoot, component);
  }

  @NonNull
  public static AdsAmActivityNativeAdsTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdsAmActivityNativeAdsTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<AdsAmActivityNativeAdsTempBinding>inflateInternal(inflater, R.layout.ads_am_activity_native_ads_temp, null, false, component);
  }

  public static AdsAmActivityNativeAdsTempBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdsAmActivityNativeAdsTempBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the binding found for this layout id is of this type; view should
    // be the root of that layout.
    return (AdsAmActivityNativeAdsTempBinding)bind(component, view, R.layout.ads_am_activity_native_ads_temp);
  }
}
