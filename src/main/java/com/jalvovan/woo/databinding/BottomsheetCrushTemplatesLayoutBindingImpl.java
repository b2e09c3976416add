/*
 * Binds bottomsheet_crush_templates_layout to a SendCrushViewModel through dirty flags. Setting
 * the view model or calling invalidateAll() sets a bit and requests a rebind, and
 * executeBindings() later clears every bit without reading the view model. The RecyclerView is
 * exposed through the superclass constructor, and the root LinearLayout is held here.
 * hasPendingBindings() only reports whether any bit is still set.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovan.woo.BR;
import com.jalvovan.woo.R;

/**
 * Concrete binding for bottomsheet_crush_templates_layout. The list is filled by the fragment,
 * so a rebind has nothing to update.
 */
public class BottomsheetCrushTemplatesLayoutBindingImpl extends BottomsheetCrushTemplatesLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the RecyclerView's id to slot 1 of the array that mapBindings returns; slot 0 holds
        // the root, which is why the array size passed below is 2.
        sViewsWithIds.put(R.id.rlCrushTemplates, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BottomsheetCrushTemplatesLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BottomsheetCrushTemplatesLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange() never has
        // anything to report; bindings[1] is the RecyclerView found through sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, then tags the root so the binding
        // can later be fetched from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags outright, so a pending bit 0 from setSendCrushViewModel() is
                // dropped; executeBindings() treats both bits the same.
                mDirtyFlags = 0x2L;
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
        // Returns false for any variable id other than sendCrushViewModel, so a caller can tell
        // the layout does not declare it.
        boolean variableSet = true;
        if (BR.sendCrushViewModel == variableId) {
            setSendCrushViewModel((com.jalvovan.woo.ui.crush.SendCrushViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSendCrushViewModel(@Nullable com.jalvovan.woo.ui.crush.SendCrushViewModel SendCrushViewModel) {
        this.mSendCrushViewModel = SendCrushViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn of the new view model here; the rebind that follows only
        // clears the flags.
        notifyPropertyChanged(BR.sendCrushViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The list is filled by CrushTemplatesBottomSheetFragment, not by an expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sendCrushViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
