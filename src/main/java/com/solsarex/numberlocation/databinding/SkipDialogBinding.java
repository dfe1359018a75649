/*
 * Base binding for skip_dialog that holds final references to five of its views, set once by a
 * subclass constructor and never reassigned. The inflate overloads build the view tree from the
 * layout with the default binding component, and bind wraps a tree that is already inflated.
 */
package com.solsarex.numberlocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solsarex.numberlocation.R;

/**
 * Binding for skip_dialog, the exit dialog. It exposes its card, the close button, the ad container
 * and the No and Yes buttons.
 */
public abstract class SkipDialogBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final LinearLayout dialog;

  @NonNull
  public final RelativeLayout txtNo;

  @NonNull
  public final RelativeLayout txtYes;

  /**
   * Views arrive already cast, in the order the subclass passes them; the local field count goes
   * straight to ViewDataBinding.
   */
  protected SkipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adsContainer, ImageView closeDialog, LinearLayout dialog, RelativeLayout txtNo,
      RelativeLayout txtYes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsContainer = adsContainer;
    this.closeDialog = closeDialog;
    this.dialog = dialog;
    this.txtNo = txtNo;
    this.txtYes = txtYes;
  }

  @NonNull
  public static SkipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root the inflated layout takes its layout params from root; attachToRoot
    // decides whether it is also added to it.
    return ViewDataBinding.<SkipDialogBinding>inflateInternal(inflater, R.layout.skip_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SkipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return inflate(inflater, null, false);
  }

  public static SkipDialogBinding bind(@NonNull View view) {
    // The view must be the root of skip_dialog, or the cast fails.
    return (SkipDialogBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.skip_dialog);
  }
}
