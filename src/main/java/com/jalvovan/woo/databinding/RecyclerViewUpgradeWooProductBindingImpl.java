/*
 * Binds one upgrade-product row. A product DTO supplies the name, the count and a composed price
 * string, and a purchase view model supplies the purchase type and the upgrade-plan text. Each
 * setter stores its value, sets one dirty bit under the instance lock and requests a rebind.
 * executeBindings later snapshots and clears those bits and refreshes only the views whose inputs
 * changed. A click on the plan container goes to the view model together with whatever product is
 * current at that moment.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerViewUpgradeWooProductBindingImpl extends RecyclerViewUpgradeWooProductBinding implements com.jalvovan.woo.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables stay null, so mapBindings gets no included layouts and no id-to-index
     * entries for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Holds the upgrade-plan text read from the view model; being private, it is reached only
     * through this binding.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * The one click handler in this binding. It is built in the constructor with this binding as
     * its listener and source id 1, and it is attached to llPlan on a full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills an array of 6 views by index. The private constructor casts each slot to
     * the type it expects, so a layout whose views don't match these indices fails with
     * ClassCastException.
     */
    public RecyclerViewUpgradeWooProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerViewUpgradeWooProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.count.setTag(null);
        this.llPlan.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.price.setTag(null);
        this.productName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 1);
        // Must run after every view field and mCallback1 are assigned, because the rebind it
        // requests reads all of them.
        invalidateAll();
    }

    /**
     * Replaces every bit with the invalidate-all bit 0x4 instead of OR-ing it in. Each mask in
     * executeBindings (0x5, 0x6, 0x4) contains 0x4, so the next pass refreshes all views and
     * attaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set; it turns false once executeBindings has cleared the
        // bits, until a setter or invalidateAll marks them again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id (20 for the product, 15 for the view model). An unknown id returns
     * false so the caller can tell this layout has no such variable. A value of the wrong type
     * throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20: wooProduct
        if (20 == variableId) {
            setWooProduct((com.jalvovan.woo.network.model.me.productsapi.WooProductDto) variable);
        }
        // 15: purchaseViewModel
        else if (15 == variableId) {
            setPurchaseViewModel((com.jalvovan.woo.ui.purchase.PurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which only the 0x5 masks test, so a new product refreshes count, price and
     * name but leaves the plan views as they are.
     */
    @Override
    public void setWooProduct(@Nullable com.jalvovan.woo.network.model.me.productsapi.WooProductDto WooProduct) {
        this.mWooProduct = WooProduct;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which only the 0x6 masks test, so a new view model refreshes the plan
     * background and plan text but not the product texts.
     */
    @Override
    public void setPurchaseViewModel(@Nullable com.jalvovan.woo.ui.purchase.PurchaseViewModel PurchaseViewModel) {
        this.mPurchaseViewModel = PurchaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Returns false for every call: the super call passes a local field count of 0, so no
     * observable field is registered that could report a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the dirty bits and zeroes them inside the lock. A setter that runs during this pass
     * therefore marks bits for the next pass instead of being lost. Values are computed first for
     * each changed group, then written to the views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvovan.woo.network.model.me.productsapi.WooProductDto wooProduct = mWooProduct;
        com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;
        java.lang.String wooProductGetCountString = null;
        java.lang.String wooProductPriceText = null;
        java.lang.String wooProductProductName = null;
        java.lang.String purchaseViewModelGetUpgradePlanDtoText = null;
        com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType purchaseViewModelGetPurchaseType = null;
        com.jalvovan.woo.network.model.me.productsapi.UpgradeDto purchaseViewModelGetUpgradePlanDto = null;
        java.lang.String wooProductPriceUnit = null;
        java.lang.String wooProductPricePerUnit = null;
        java.lang.String wooProductProductNamePerUnit = null;
        int wooProductCount = 0;
        java.lang.String wooProductPriceUnitWooProductPricePerUnit = null;
        java.lang.String wooProductPriceUnitWooProductPricePerUnitSlash = null;

        // Product group: the product bit 0x1 or invalidate-all 0x4. A null product leaves the
        // strings null and the count 0, so count shows "0". The price text joins unit, per-unit
        // price, "/" and productNamePerUnit; for example "$", "4.99" and "month" give
        // "$4.99/month".
        if ((dirtyFlags & 0x5L) != 0) {



                if (wooProduct != null) {
                    // read wooProduct.productName
                    wooProductProductName = wooProduct.getProductName();
                    // read wooProduct.priceUnit
                    wooProductPriceUnit = wooProduct.getPriceUnit();
                    // read wooProduct.pricePerUnit
                    wooProductPricePerUnit = wooProduct.getPricePerUnit();
                    // read wooProduct.productNamePerUnit
                    wooProductProductNamePerUnit = wooProduct.getProductNamePerUnit();
                    // read wooProduct.count
                    wooProductCount = wooProduct.getCount();
                }

                // read wooProduct.priceUnit + wooProduct.pricePerUnit
                wooProductPriceUnitWooProductPricePerUnit = "" + wooProductPriceUnit + wooProductPricePerUnit;
                wooProductGetCountString = java.lang.Integer.toString(wooProductCount);


                // read wooProduct.priceUnit + wooProduct.pricePerUnit + "/"
                wooProductPriceUnitWooProductPricePerUnitSlash = (wooProductPriceUnitWooProductPricePerUnit) + ("/");


                // read wooProduct.priceUnit + wooProduct.pricePerUnit + "/" + wooProduct.productNamePerUnit
                wooProductPriceText = (wooProductPriceUnitWooProductPricePerUnitSlash) + (wooProductProductNamePerUnit);
        }
        // View-model group: bit 0x2 or 0x4. Each step of the chain is null-guarded, so a null view
        // model or a null upgradePlanDto leaves the purchase type and plan text null instead of
        // throwing.
        if ((dirtyFlags & 0x6L) != 0) {



                if (purchaseViewModel != null) {
                    // read purchaseViewModel.upgradePlanDto
                    purchaseViewModelGetUpgradePlanDto = purchaseViewModel.getUpgradePlanDto();
                    // read purchaseViewModel.purchaseType
                    purchaseViewModelGetPurchaseType = purchaseViewModel.getPurchaseType();
                }


                if (purchaseViewModelGetUpgradePlanDto != null) {
                    // read purchaseViewModel.upgradePlanDto.text
                    purchaseViewModelGetUpgradePlanDtoText = purchaseViewModelGetUpgradePlanDto.getText();
                }
        }
        // Writes use the same mask as the reads above; when the product group was skipped, its
        // locals are still null and must not overwrite the views.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, wooProductGetCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, wooProductPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, wooProductProductName);
        }
        // Only invalidateAll sets 0x4 and the constructor calls it, so the listener is attached on
        // the first bind and not again on each setter call.
        if ((dirtyFlags & 0x4L) != 0) {

            this.llPlan.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The third argument is fixed at false here, whereas the recommended-product row
            // passes isNeedToShowRecommendedLabel.
            com.jalvovan.woo.utility.BindingUtilKt.setProductRoundedBackground(this.llPlan, purchaseViewModelGetPurchaseType, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, purchaseViewModelGetUpgradePlanDtoText);
        }
    }
    /**
     * Reads the fields at click time, so the product passed is the one last set even if no rebind
     * has run yet. sourceId is not checked because mCallback1 is the only callback. A null view
     * model drops the click, while a null product is passed through as is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // wooProduct
        com.jalvovan.woo.network.model.me.productsapi.WooProductDto wooProduct = mWooProduct;
        // purchaseViewModel
        com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;
        // purchaseViewModel != null
        boolean purchaseViewModelJavaLangObjectNull = false;



        purchaseViewModelJavaLangObjectNull = (purchaseViewModel) != (null);
        if (purchaseViewModelJavaLangObjectNull) {


            purchaseViewModel.onWooProductClicked(wooProduct);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wooProduct
        flag 1 (0x2L): purchaseViewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
