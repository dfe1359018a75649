/*
 * Resolves binding classes for four data-bound layouts: activity_edit_contact,
 * activity_preview_new, item_pager_btnpreivew and skip_dialog. A layout resource id is first
 * reduced to a small index through INTERNAL_LAYOUT_ID_LOOKUP, then the root view's tag must
 * confirm the match before the matching Impl class is built. getLayoutId runs that mapping
 * backwards, from tag string to layout id, and convertBrIdToString names binding ids through
 * InnerBrLookup. collectDependencies lists two further mappers, so layouts outside this set, for
 * which both getDataBinder methods return null, can be resolved by them.
 */
package com.solsarex.numberlocation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solsarex.numberlocation.databinding.ActivityEditContactBindingImpl;
import com.solsarex.numberlocation.databinding.ActivityPreviewNewBindingImpl;
import com.solsarex.numberlocation.databinding.ItemPagerBtnpreivewBindingImpl;
import com.solsarex.numberlocation.databinding.SkipDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, which the > 0
   * checks treat as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYEDITCONTACT = 1;

  private static final int LAYOUT_ACTIVITYPREVIEWNEW = 2;

  private static final int LAYOUT_ITEMPAGERBTNPREIVEW = 3;

  private static final int LAYOUT_SKIPDIALOG = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solsarex.numberlocation.R.layout.activity_edit_contact, LAYOUT_ACTIVITYEDITCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solsarex.numberlocation.R.layout.activity_preview_new, LAYOUT_ACTIVITYPREVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solsarex.numberlocation.R.layout.item_pager_btnpreivew, LAYOUT_ITEMPAGERBTNPREIVEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.solsarex.numberlocation.R.layout.skip_dialog, LAYOUT_SKIPDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.skip_dialog gives 4, and only a root tagged "layout/skip_dialog_0" yields
    // a SkipDialogBindingImpl; any other tag throws IllegalArgumentException, while an unknown
    // layout id gives 0 and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched, so it fails with RuntimeException
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITCONTACT: {
          if ("layout/activity_edit_contact_0".equals(tag)) {
            return new ActivityEditContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWNEW: {
          if ("layout/activity_preview_new_0".equals(tag)) {
            return new ActivityPreviewNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPAGERBTNPREIVEW: {
          if ("layout/item_pager_btnpreivew_0".equals(tag)) {
            return new ItemPagerBtnpreivewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pager_btnpreivew is invalid. Received: " + tag);
        }
        case  LAYOUT_SKIPDIALOG: {
          if ("layout/skip_dialog_0".equals(tag)) {
            return new SkipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for skip_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is built from a view array: after the tag check on the first view, every path
    // returns null.
    if(views == null || views.length == 0) {
      return null;
    }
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
    // Example: "layout/skip_dialog_0" gives R.layout.skip_dialog; a null or unlisted tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all"; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for the two mappers added below: one from the base adapters library and one from the
    // com.sdk.ads package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sdk.ads.DataBinderMapperImpl());
    return result;
  }

  /**
   * The tables sit in nested holder classes, so each static block runs the first time its table is
   * used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_edit_contact_0", com.solsarex.numberlocation.R.layout.activity_edit_contact);
      sKeys.put("layout/activity_preview_new_0", com.solsarex.numberlocation.R.layout.activity_preview_new);
      sKeys.put("layout/item_pager_btnpreivew_0", com.solsarex.numberlocation.R.layout.item_pager_btnpreivew);
      sKeys.put("layout/skip_dialog_0", com.solsarex.numberlocation.R.layout.skip_dialog);
    }
  }
}
