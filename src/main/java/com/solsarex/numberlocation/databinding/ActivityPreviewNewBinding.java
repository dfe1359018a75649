/*
 * Abstract data-binding holder for the activity_preview_new layout: the eleven public final fields
 * are its views, assigned once in the constructor. The subclass supplies those views in
 * constructor-parameter order. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal, and bind attaches to a view already inflated from it. Each
 * short overload fills in DataBindingUtil.getDefaultComponent() and delegates to its deprecated
 * longer form, which does the work.
 */
package com.solsarex.numberlocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.solsarex.numberlocation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityPreviewNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accept;

  @NonNull
  public final ImageView backgroundimage;

  @NonNull
  public final ImageView callerFlash;

  @NonNull
  public final ImageView callerVibration;

  @NonNull
  public final CircleImageView circleImageView3;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final ConstraintLayout progressllayout;

  @NonNull
  public final ImageView reject;

  @NonNull
  public final TextView setascaller;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameters are in the same alphabetical order as the fields. Four of them are declared
   * ImageView, so passing two of them in swapped order would compile but put views in the wrong
   * fields.
   */
  protected ActivityPreviewNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView accept, ImageView backgroundimage, ImageView callerFlash, ImageView callerVibration,
      CircleImageView circleImageView3, CircularProgressIndicator circularProgress,
      ConstraintLayout progressllayout, ImageView reject, TextView setascaller, TextView textView7,
      VideoView videoView) {
    // The superclass receives the component, the root view and the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.backgroundimage = backgroundimage;
    this.callerFlash = callerFlash;
    this.callerVibration = callerVibration;
    this.circleImageView3 = circleImageView3;
    this.circularProgress = circularProgress;
    this.progressllayout = progressllayout;
    this.reject = reject;
    this.setascaller = setascaller;
    this.textView7 = textView7;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, any layout parameters on the root that need a parent are
    // not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutInflater
   * to get rid of executePendingBindings.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
       Object bindingComponent) {
    // Always inflates R.layout.activity_preview_new, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPreviewNewBinding>inflateInternal(inflater, R.layout.activity_preview_new, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through; when attachToRoot is true, the new layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutInflater
   * to get rid of executePendingBindings.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityPreviewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,  Object bindingComponent) {
    return ViewDataBinding.<ActivityPreviewNewBinding>inflateInternal(inflater, R.layout.activity_preview_new, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPreviewNewBinding bind(@NonNull View view) {
    // Binds a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutInflater
   * to get rid of executePendingBindings.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityPreviewNewBinding bind(@NonNull View view,
       Object bindingComponent) {
    // Passes the activity_preview_new layout id, so the view should be the root of that layout for
    // this cast to hold.
    return (ActivityPreviewNewBinding)bind(bindingComponent, view, R.layout.activity_preview_new);
  }
}
