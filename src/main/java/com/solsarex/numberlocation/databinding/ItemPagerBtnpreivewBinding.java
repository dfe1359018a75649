package com.solsarex.numberlocation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solsarex.numberlocation.R;

/**
 * Binding for item_pager_btnpreivew, one page of the dialpad key style preview. Its root, an
 * ImageView, shows the style.
 */
public abstract class ItemPagerBtnpreivewBinding extends ViewDataBinding {
  protected ItemPagerBtnpreivewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPagerBtnpreivewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemPagerBtnpreivewBinding>inflateInternal(inflater, R.layout.item_pager_btnpreivew, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPagerBtnpreivewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPagerBtnpreivewBinding bind(@NonNull View view) {
    // The view must be the root of item_pager_btnpreivew, or the cast fails.
    return (ItemPagerBtnpreivewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_pager_btnpreivew);
  }
}
