/*
 * Connects an inflated layout to its binding fields. mapBindings walks the view tree into an
 * eight-slot array: the tagged root goes in slot 0, and sViewsWithIds places seven views with ids
 * in slots 1 to 7. The private constructor passes those slots to the superclass fields. With no
 * variables, the only dirty flag is the one set by invalidateAll, and executeBindings just clears
 * it.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovan.woo.R;

/**
 * Concrete binding for activity_lazypay_intro. The layout has no variables or expressions, so it
 * only finds the views by id; executeBindings has nothing to do.
 */
public class ActivityLazypayIntroBindingImpl extends ActivityLazypayIntroBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the tagged root; every other view is found by its id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llMainLayout, 1);
        sViewsWithIds.put(R.id.btnConfirmOtp, 2);
        sViewsWithIds.put(R.id.otpLayout, 3);
        sViewsWithIds.put(R.id.otpTextView, 4);
        sViewsWithIds.put(R.id.btnVerifyOTP, 5);
        sViewsWithIds.put(R.id.successLayout, 6);
        sViewsWithIds.put(R.id.success, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLazypayIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 must equal the number of slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLazypayIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view at that slot has that type in the layout. A mismatch throws
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (in.aabhasjindal.otptextview.OtpTextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and any non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll and hasPendingBindings use for this
            // field.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
