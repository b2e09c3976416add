/*
 * Colours the purchase plans root by purchase type. The LinearLayout at slot 0 gets
 * woo_vip_purchase_bg when the view model's type is WOOVIP, and light_grey_purchase_bg otherwise.
 * setPurchaseViewModel ORs in dirty bit 0x1 and invalidateAll sets 0x2; either bit makes
 * executeBindings recompute the colour. No observable is registered, so a type change inside the
 * same model needs another setPurchaseViewModel or invalidateAll call.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovan.woo.R;

public class FragmentPurchasePlansBindingImpl extends FragmentPurchasePlansBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView is found by id at slot 1; the root at slot 0 is found by its binding
        // tag.
        sViewsWithIds.put(R.id.rlPlans, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPurchasePlansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPurchasePlansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass sets a colour even before a model exists, taking the grey branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the background is recomputed on the next pass.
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
        boolean variableSet = true;
        // 15 is the view model's variable id; any other id returns false.
        if (15 == variableId) {
            setPurchaseViewModel((com.jalvovan.woo.ui.purchase.PurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPurchaseViewModel(@Nullable com.jalvovan.woo.ui.purchase.PurchaseViewModel PurchaseViewModel) {
        this.mPurchaseViewModel = PurchaseViewModel;
        synchronized(this) {
            // ORing keeps a pending invalidate bit intact, and requestRebind defers the actual
            // work to executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots were reserved, so no field change can ever request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets a concurrent setter start a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPurchaseTypeEqualsWOOVIP = false;
        int mboundView0Androidery495801 = 0;
        com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType viewModelPurchaseType = null;
        com.jalvovan.woo.ui.purchase.PurchaseViewModel viewModel = mPurchaseViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves the type null, which fails the WOOVIP test and selects the
                // grey colour.
                if (viewModel != null) {
                    // read viewModel.purchaseType
                    viewModelPurchaseType = viewModel.getPurchaseType();
                }


                // read viewModel.purchaseType == WOOVIP
                viewModelPurchaseTypeEqualsWOOVIP = (viewModelPurchaseType) == (com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType.WOOVIP);
            // Bits 0x4 and 0x8 only mark the chosen branch on the local copy and are not read
            // again.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelPurchaseTypeEqualsWOOVIP) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.purchaseType == WOOVIP ? @color/woo_vip_purchase_bg : @color/light_grey_purchase_bg
                mboundView0Androidery495801 = ((viewModelPurchaseTypeEqualsWOOVIP) ? (getColorFromResource(mboundView0, R.color.woo_vip_purchase_bg)) : (getColorFromResource(mboundView0, R.color.light_grey_purchase_bg)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Wraps the chosen colour int in a ColorDrawable and sets it as the root's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0Androidery495801));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.purchaseType == WOOVIP ? @color/woo_vip_purchase_bg : @color/light_grey_purchase_bg
        flag 3 (0x8L): viewModel.purchaseType == WOOVIP ? @color/woo_vip_purchase_bg : @color/light_grey_purchase_bg
    flag mapping end*/
}
