/*
 * Abstract data-binding holder for the activity_edit_contact layout. Each public final field is
 * one view of that layout, set once by the constructor from values the subclass looks up. The
 * static inflate overloads create the layout through ViewDataBinding.inflateInternal, and bind
 * wraps a view that is already inflated. The short overloads only add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated longer ones, which do the
 * work.
 */
package com.solsarex.numberlocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.solsarex.numberlocation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityEditContactBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adsContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final EditText edtMobileNo;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEditnumber;

  @NonNull
  public final ImageView imgSaveContact;

  @NonNull
  public final CircleImageView imgUser;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout lnrCall;

  @NonNull
  public final LinearLayout lnrMssgae;

  @NonNull
  public final ConstraintLayout shareContact;

  @NonNull
  public final ConstraintLayout sndMsg;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the field order, which is alphabetical by name, and the subclass passes its
   * views in exactly this order. Three parameters are declared ImageView, so swapping two of them
   * would still compile.
   */
  protected ActivityEditContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adsContainer, AppBarLayout appBarLayout, TextView contactName,
      EditText edtMobileNo, ImageView imgBack, ImageView imgEditnumber, ImageView imgSaveContact,
      CircleImageView imgUser, LinearLayout linearLayout2, LinearLayout lnrCall,
      LinearLayout lnrMssgae, ConstraintLayout shareContact, ConstraintLayout sndMsg,
      Toolbar toolbar) {
    // The superclass receives the component, the root view and the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.adsContainer = adsContainer;
    this.appBarLayout = appBarLayout;
    this.contactName = contactName;
    this.edtMobileNo = edtMobileNo;
    this.imgBack = imgBack;
    this.imgEditnumber = imgEditnumber;
    this.imgSaveContact = imgSaveContact;
    this.imgUser = imgUser;
    this.linearLayout2 = linearLayout2;
    this.lnrCall = lnrCall;
    this.lnrMssgae = lnrMssgae;
    this.shareContact = shareContact;
    this.sndMsg = sndMsg;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEditContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout parameters that depend on a parent
    // are not applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutInflater
   * to get rid of executePendingBindings.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityEditContactBinding inflate(@NonNull LayoutInflater inflater,
       Object bindingComponent) {
    return ViewDataBinding.<ActivityEditContactBinding>inflateInternal(inflater, R.layout.activity_edit_contact, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityEditContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; with attachToRoot true, the inflated layout
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutInflater
   * to get rid of executePendingBindings.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityEditContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,  Object bindingComponent) {
    // The layout id fixed here decides which views the returned binding holds.
    return ViewDataBinding.<ActivityEditContactBinding>inflateInternal(inflater, R.layout.activity_edit_contact, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityEditContactBinding bind(@NonNull View view) {
    // For a view that is already inflated; it uses the same default component as the inflate
    // overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instead of LayoutInflater
   * to get rid of executePendingBindings.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityEditContactBinding bind(@NonNull View view,
       Object bindingComponent) {
    // The layout id is passed along, so the view should be the root of an inflated
    // activity_edit_contact layout for this cast to hold.
    return (ActivityEditContactBinding)bind(bindingComponent, view, R.layout.activity_edit_contact);
  }
}
