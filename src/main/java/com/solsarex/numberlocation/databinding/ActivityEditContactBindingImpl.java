/*
 * Concrete binding for activity_edit_contact. A static table maps view ids to slots, mapBindings
 * fills a 15-slot array from the root, and the constructor casts the slots into the superclass
 * fields. No variables or observed fields are handled, so setVariable and onFieldChange do
 * nothing, and executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.solsarex.numberlocation.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.solsarex.numberlocation.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityEditContactBindingImpl extends ActivityEditContactBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.imgSaveContact, 3);
        sViewsWithIds.put(R.id.imgBack, 4);
        sViewsWithIds.put(R.id.adsContainer, 5);
        sViewsWithIds.put(R.id.imgUser, 6);
        sViewsWithIds.put(R.id.contact_name, 7);
        sViewsWithIds.put(R.id.lnr_mssgae, 8);
        sViewsWithIds.put(R.id.lnr_call, 9);
        sViewsWithIds.put(R.id.linearLayout2, 10);
        sViewsWithIds.put(R.id.edt_mobile_no, 11);
        sViewsWithIds.put(R.id.imgEditnumber, 12);
        sViewsWithIds.put(R.id.sndMsg, 13);
        sViewsWithIds.put(R.id.shareContact, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityEditContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityEditContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is tracked. Each cast reads the slot the
        // table gave that view; for example, slot 5 holds adsContainer and slot 2 the toolbar.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (AppBarLayout) bindings[1]
            , (TextView) bindings[7]
            , (EditText) bindings[11]
            , (ImageView) bindings[4]
            , (ImageView) bindings[12]
            , (ImageView) bindings[3]
            , (CircleImageView) bindings[6]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[8]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[13]
            , (Toolbar) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root so the binding
        // can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag bit marks the binding dirty, and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, stores nothing and returns true regardless.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so this only clears the flag, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
