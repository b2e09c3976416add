/*
 * Renders the purchase header: a background colour chosen by whether the view model's purchase
 * type is WOOVIP, and a title read from the ProductDto held in the view model's LiveData. Bits in
 * mDirtyFlags decide which views refresh: 0x1 means a new LiveData value, 0x2 a new view model,
 * and 0x4 a full invalidate. executeBindings registers the LiveData in observable slot 0, so each
 * new value reaches onFieldChange, sets 0x1 and redraws only the title. The colour work needs 0x2
 * or 0x4, so a changed purchase type shows only after the model is set again or invalidateAll
 * runs.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovan.woo.R;

public class FragmentPurchaseHeaderBindingImpl extends FragmentPurchaseHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 are found by id. Slots 0 to 2 (the frame root, a plain view and the title
        // TextView) are found by their binding tags.
        sViewsWithIds.put(R.id.vpPurchaseHeaderCarousel, 3);
        sViewsWithIds.put(R.id.dotsTabLayout, 4);
    }
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentPurchaseHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 5 covers indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPurchaseHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves the single observable slot that updateLiveDataRegistration(0, ...) uses in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.flCarouselLayout.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x6 and 0x7 masks, so every view is refreshed.
                mDirtyFlags = 0x4L;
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
        // Id 15 is the view model variable; the setter sends the same number to
        // notifyPropertyChanged.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePurchaseViewModelProductDto((androidx.lifecycle.LiveData<com.jalvovan.woo.network.model.me.productsapi.ProductDto>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePurchaseViewModelProductDto(androidx.lifecycle.LiveData<com.jalvovan.woo.network.model.me.productsapi.ProductDto> PurchaseViewModelProductDto, int fieldId) {
        // fieldId 0 covers any change to the LiveData value. Returning true asks the base class to
        // schedule a rebind after bit 0x1 is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String purchaseViewModelProductDtoHeaderTitle = null;
        boolean purchaseViewModelPurchaseTypeEqualsWOOVIP = false;
        int mboundView1Androidery495801 = 0;
        com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;
        androidx.lifecycle.LiveData<com.jalvovan.woo.network.model.me.productsapi.ProductDto> purchaseViewModelProductDto = null;
        com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType purchaseViewModelPurchaseType = null;
        com.jalvovan.woo.network.model.me.productsapi.ProductDto productDto = null;

        // Mask 0x7 matches any input bit; the inner 0x6 mask limits the colour work to a new model
        // or a full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                    // A null model leaves the type null, which is not equal to WOOVIP, so the grey
                    // colour is picked.
                    if (purchaseViewModel != null) {
                        // read purchaseViewModel.purchaseType
                        purchaseViewModelPurchaseType = purchaseViewModel.getPurchaseType();
                    }


                    // read purchaseViewModel.purchaseType == WOOVIP
                    purchaseViewModelPurchaseTypeEqualsWOOVIP = (purchaseViewModelPurchaseType) == (com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType.WOOVIP);
                // Bits 0x8 and 0x10 record which colour branch was taken; they are set only on the
                // local copy and not read again here.
                if((dirtyFlags & 0x6L) != 0) {
                    if(purchaseViewModelPurchaseTypeEqualsWOOVIP) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read purchaseViewModel.purchaseType == WOOVIP ? @color/woo_vip_purchase_bg : @color/light_grey_purchase_bg
                    mboundView1Androidery495801 = ((purchaseViewModelPurchaseTypeEqualsWOOVIP) ? (getColorFromResource(mboundView1, R.color.woo_vip_purchase_bg)) : (getColorFromResource(mboundView1, R.color.light_grey_purchase_bg)));
            }


                // This part also runs for 0x1 alone, so a LiveData update re-reads the title
                // without recomputing the colours.
                if (purchaseViewModel != null) {
                    // read purchaseViewModel.productDto
                    purchaseViewModelProductDto = purchaseViewModel.getProductDto();
                }
                // Registering on each pass keeps slot 0 tied to the LiveData of the current model,
                // so its later values arrive through onFieldChange.
                updateLiveDataRegistration(0, purchaseViewModelProductDto);


                // A missing LiveData, or one with no value yet, leaves productDto null and the
                // title null.
                if (purchaseViewModelProductDto != null) {
                    // read purchaseViewModel.productDto.getValue()
                    productDto = purchaseViewModelProductDto.getValue();
                }


                if (productDto != null) {
                    // read purchaseViewModel.productDto.getValue().headerTitle
                    purchaseViewModelProductDtoHeaderTitle = productDto.getHeaderTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes the raw purchase type, even when it is null, to the project's background
            // adapter for the carousel frame.
            com.jalvovan.woo.utility.BindingUtilKt.setProductBackgroundColor(this.flCarouselLayout, purchaseViewModelPurchaseType);
            // Example: a WOOVIP type gives woo_vip_purchase_bg, and any other type or null gives
            // light_grey_purchase_bg. The chosen colour int is wrapped in a ColorDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView1Androidery495801));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: when only bit 0x1 is set, the 0x6 block above is skipped and only this
            // title is updated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, purchaseViewModelProductDtoHeaderTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): purchaseViewModel.productDto
        flag 1 (0x2L): purchaseViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): purchaseViewModel.purchaseType == WOOVIP ? @color/woo_vip_purchase_bg : @color/light_grey_purchase_bg
        flag 4 (0x10L): purchaseViewModel.purchaseType == WOOVIP ? @color/woo_vip_purchase_bg : @color/light_grey_purchase_bg
    flag mapping end*/
}
