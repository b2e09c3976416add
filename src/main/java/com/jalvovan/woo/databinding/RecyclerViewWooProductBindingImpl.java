/*
 * Binds one product row in a purchase list. A product DTO supplies name, count, price and
 * discount; a purchase view model supplies the purchase type and upgrade-plan text; two Boolean
 * flags pick the VIP styling and whether the label above the plan is visible. Each setter stores
 * its value, sets one dirty bit under the lock and requests a rebind. executeBindings snapshots
 * the bits, recomputes only the groups whose inputs changed, then writes the results. Several
 * outputs need two inputs, so their masks combine bits; for example, the label text depends on
 * both product and view model.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovan.woo.R;

public class RecyclerViewWooProductBindingImpl extends RecyclerViewWooProductBinding implements com.jalvovan.woo.generated.callback.OnClickListener.Listener {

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
     * The label above the plan. Its text is either the recommended string or the upgrade-plan
     * text, its background follows the purchase type, and its visibility follows
     * isNeedToShowRecommendedLabel.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Shown only for a VIP plan and GONE otherwise.
     */
    @NonNull
    private final android.widget.ImageView mboundView7;
    /**
     * The one click handler in this binding, created with source id 1 and attached to llPlan on a
     * full bind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings fills 8 slots: 0 is the root ConstraintLayout, 1 llPlan, 2 count, 3 productName,
     * 4 price, 5 discount, 6 the label and 7 the image. The super call reorders them to match the
     * base constructor's parameters.
     */
    public RecyclerViewWooProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RecyclerViewWooProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.count.setTag(null);
        this.discount.setTag(null);
        this.llPlan.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.price.setTag(null);
        this.productName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 1);
        // Runs last, after every view field and mCallback1 are set, because the rebind it requests
        // reads all of them.
        invalidateAll();
    }

    /**
     * Replaces every bit with 0x10 instead of OR-ing it in. Each input group's mask in
     * executeBindings includes 0x10, so the next pass recomputes every value and attaches the
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; it turns false after executeBindings clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 15, 20, 12 and 11 map to the four variables. Any other id returns false, and a value of
     * the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15: purchaseViewModel
        if (15 == variableId) {
            setPurchaseViewModel((com.jalvovan.woo.ui.purchase.PurchaseViewModel) variable);
        }
        // 20: wooProduct
        else if (20 == variableId) {
            setWooProduct((com.jalvovan.woo.network.model.me.productsapi.WooProductDto) variable);
        }
        // 12: isWooVIPPlan
        else if (12 == variableId) {
            setIsWooVIPPlan((java.lang.Boolean) variable);
        }
        // 11: isNeedToShowRecommendedLabel
        else if (11 == variableId) {
            setIsNeedToShowRecommendedLabel((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 feeds the text colours (0x11), the label text (0x13), the discount colour (0x15) and
     * the plan background (0x19).
     */
    @Override
    public void setPurchaseViewModel(@Nullable com.jalvovan.woo.ui.purchase.PurchaseViewModel PurchaseViewModel) {
        this.mPurchaseViewModel = PurchaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds count, discount, price and name (0x12) and the label text (0x13).
     */
    @Override
    public void setWooProduct(@Nullable com.jalvovan.woo.network.model.me.productsapi.WooProductDto WooProduct) {
        this.mWooProduct = WooProduct;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Bit 0x4 feeds the paddings, price and image visibility and discount font colour (0x14), plus
     * the discount text colour (0x15).
     */
    @Override
    public void setIsWooVIPPlan(@Nullable java.lang.Boolean IsWooVIPPlan) {
        this.mIsWooVIPPlan = IsWooVIPPlan;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Bit 0x8 feeds the label visibility (0x18) and the plan background (0x19).
     */
    @Override
    public void setIsNeedToShowRecommendedLabel(@Nullable java.lang.Boolean IsNeedToShowRecommendedLabel) {
        this.mIsNeedToShowRecommendedLabel = IsNeedToShowRecommendedLabel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Returns false for every call; the super call registers 0 local fields, so there is nothing
     * to observe.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the dirty bits and zeroes them under the lock, so changes made during this pass set
     * bits for the next one. Locals start at null, 0 or false; a group that is not recomputed
     * keeps those defaults, and its writes below are skipped by the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;
        com.jalvovan.woo.network.model.me.productsapi.WooProductDto wooProduct = mWooProduct;
        java.lang.Boolean isWooVIPPlan = mIsWooVIPPlan;
        java.lang.Boolean isNeedToShowRecommendedLabel = mIsNeedToShowRecommendedLabel;
        com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType purchaseViewModelGetPurchaseType = null;
        boolean purchaseViewModelGetPurchaseTypeEqualsCOM_JALVOVAN_WOO_UTILITY_CONSTANT_IAPPCONSTANT_PurchaseType_WOOVIP = false;
        int productNameTextColor = 0;
        int countTextColor = 0;
        java.lang.String wooProductPriceUnit = null;
        java.lang.String wooProductPricePerUnit = null;
        java.lang.String wooProductProductNamePerUnit = null;
        int wooProductCount = 0;
        java.lang.Object wooProductDiscountNew = null;
        java.lang.String wooProductProductName = null;
        java.lang.String wooProductGetCountString = null;
        java.lang.String wooProductPriceUnitWooProductPricePerUnit = null;
        java.lang.String wooProductPriceUnitWooProductPricePerUnitSlash = null;
        java.lang.String wooProductPriceText = null;
        boolean wooProductDiscountNewNotNull = false;
        int discountVisibility = 0;
        boolean notWooProductIsUpgrade = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsWooVIPPlan = false;
        float llPlanPaddingTop = 0;
        float llPlanPaddingBottom = 0;
        int priceVisibility = 0;
        int mboundView7Visibility = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsNeedToShowRecommendedLabel = false;
        int isNeedToShowRecommendedLabelVISIBLEINVISIBLE = 0;
        com.jalvovan.woo.network.model.me.productsapi.UpgradeDto purchaseViewModelGetUpgradePlanDto = null;
        java.lang.String mboundView6Text = null;

        // The purchase type is read when any of its consumers is dirty: 0x1d is view model 0x1,
        // VIP 0x4, recommended 0x8 and invalidate-all 0x10. A null view model leaves the type
        // null.
        if ((dirtyFlags & 0x1dL) != 0) {

                if (purchaseViewModel != null) {
                    // read purchaseViewModel.purchaseType
                    purchaseViewModelGetPurchaseType = purchaseViewModel.getPurchaseType();
                }

            // Text colours depend only on the view model. WOOVIP gives white for name and count;
            // any other type, including null, gives generic_black.
            if ((dirtyFlags & 0x11L) != 0) {

                // read purchaseViewModel.purchaseType == PurchaseType.WOOVIP
                purchaseViewModelGetPurchaseTypeEqualsCOM_JALVOVAN_WOO_UTILITY_CONSTANT_IAPPCONSTANT_PurchaseType_WOOVIP = (purchaseViewModelGetPurchaseType) == (com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType.WOOVIP);
            if((dirtyFlags & 0x11L) != 0) {
                if(purchaseViewModelGetPurchaseTypeEqualsCOM_JALVOVAN_WOO_UTILITY_CONSTANT_IAPPCONSTANT_PurchaseType_WOOVIP) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
            }


                // read purchaseViewModel.purchaseType == PurchaseType.WOOVIP ? @color/white : @color/generic_black
                productNameTextColor = ((purchaseViewModelGetPurchaseTypeEqualsCOM_JALVOVAN_WOO_UTILITY_CONSTANT_IAPPCONSTANT_PurchaseType_WOOVIP) ? (getColorFromResource(productName, R.color.white)) : (getColorFromResource(productName, R.color.generic_black)));
                // read purchaseViewModel.purchaseType == PurchaseType.WOOVIP ? @color/white : @color/generic_black
                countTextColor = ((purchaseViewModelGetPurchaseTypeEqualsCOM_JALVOVAN_WOO_UTILITY_CONSTANT_IAPPCONSTANT_PurchaseType_WOOVIP) ? (getColorFromResource(count, R.color.white)) : (getColorFromResource(count, R.color.generic_black)));
            }
        }
        // Product values are read under 0x12. The upgrade test runs under the wider 0x13 because
        // the label text depends on both the product and the view model.
        if ((dirtyFlags & 0x13L) != 0) {


            if ((dirtyFlags & 0x12L) != 0) {

                    // With a null product every string stays null and the count stays 0, so count
                    // shows "0" and the discount counts as absent.
                    if (wooProduct != null) {
                        // read wooProduct.priceUnit
                        wooProductPriceUnit = wooProduct.getPriceUnit();
                        // read wooProduct.pricePerUnit
                        wooProductPricePerUnit = wooProduct.getPricePerUnit();
                        // read wooProduct.productNamePerUnit
                        wooProductProductNamePerUnit = wooProduct.getProductNamePerUnit();
                        // read wooProduct.count
                        wooProductCount = wooProduct.getCount();
                        // read wooProduct.discountNew
                        wooProductDiscountNew = wooProduct.getDiscountNew();
                        // read wooProduct.productName
                        wooProductProductName = wooProduct.getProductName();
                    }

                    wooProductPriceUnitWooProductPricePerUnit = "" + wooProductPriceUnit + wooProductPricePerUnit;
                    wooProductGetCountString = java.lang.Integer.toString(wooProductCount);


                    // read wooProduct.discountNew != null
                    wooProductDiscountNewNotNull = (wooProductDiscountNew) != (null);
                if((dirtyFlags & 0x12L) != 0) {
                    if(wooProductDiscountNewNotNull) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read (wooProduct.priceUnit + wooProduct.pricePerUnit) + "/"
                wooProductPriceUnitWooProductPricePerUnitSlash = (wooProductPriceUnitWooProductPricePerUnit) + ("/");
                // read wooProduct.discountNew != null ? VISIBLE : INVISIBLE
                discountVisibility = ((wooProductDiscountNewNotNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));


                // read ((wooProduct.priceUnit + wooProduct.pricePerUnit) + "/") + wooProduct.productNamePerUnit
                wooProductPriceText = (wooProductPriceUnitWooProductPricePerUnitSlash) + (wooProductProductNamePerUnit);
            }


                // read !(wooProduct != null ? wooProduct.isUpgrade() : false)
                notWooProductIsUpgrade = !((wooProduct != null) ? wooProduct.isUpgrade() : false);
            // An upgrade product adds bit 0x80 to the local snapshot, which makes the block below
            // read the plan text; a null product counts as not an upgrade.
            if((dirtyFlags & 0x13L) != 0) {
                if(notWooProductIsUpgrade) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // safeUnbox turns a null flag into false, so an unset flag gives the non-VIP styling. The
        // mask includes 0x1 because the discount text colour needs the flag together with the
        // purchase type.
        if ((dirtyFlags & 0x15L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isWooVIPPlan)
                androidxDatabindingViewDataBindingSafeUnboxIsWooVIPPlan = androidx.databinding.ViewDataBinding.safeUnbox(isWooVIPPlan);
            if((dirtyFlags & 0x14L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsWooVIPPlan) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                }
            }
        // VIP gives margin_10 top and bottom padding, a GONE price and a VISIBLE image. Non-VIP
        // gives margin_20 top, margin_30 bottom, a VISIBLE price and a GONE image. GONE frees the
        // price's space, unlike the INVISIBLE used for the discount and the label.
        if((dirtyFlags & 0x14L) != 0) {

                // read isWooVIPPlan ? @dimen/margin_10 : @dimen/margin_20
                llPlanPaddingTop = (androidxDatabindingViewDataBindingSafeUnboxIsWooVIPPlan) ? (llPlan.getResources().getDimension(R.dimen.margin_10)) : (llPlan.getResources().getDimension(R.dimen.margin_20));
                // read isWooVIPPlan ? View.GONE : View.VISIBLE
                priceVisibility = ((androidxDatabindingViewDataBindingSafeUnboxIsWooVIPPlan) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isWooVIPPlan ? @dimen/margin_10 : @dimen/margin_30
                llPlanPaddingBottom = llPlan.getResources().getDimension(androidxDatabindingViewDataBindingSafeUnboxIsWooVIPPlan ? R.dimen.margin_10 : R.dimen.margin_30);
                // read isWooVIPPlan ? View.VISIBLE : View.GONE
                mboundView7Visibility = ((androidxDatabindingViewDataBindingSafeUnboxIsWooVIPPlan) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        }
        // The recommended flag is unboxed under 0x19 because the plan background needs it together
        // with the purchase type.
        if ((dirtyFlags & 0x19L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(isNeedToShowRecommendedLabel)
                androidxDatabindingViewDataBindingSafeUnboxIsNeedToShowRecommendedLabel = androidx.databinding.ViewDataBinding.safeUnbox(isNeedToShowRecommendedLabel);
            if((dirtyFlags & 0x18L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsNeedToShowRecommendedLabel) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        // A null or false flag gives INVISIBLE, which hides the label but keeps its space in the
        // layout.
        if((dirtyFlags & 0x18L) != 0) {
                // read isNeedToShowRecommendedLabel ? View.VISIBLE : View.INVISIBLE
                isNeedToShowRecommendedLabelVISIBLEINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsNeedToShowRecommendedLabel) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        }
        // set when the product is an upgrade
        if ((dirtyFlags & 0x80L) != 0) {

                // Reached only on the upgrade path. A null view model or a null upgradePlanDto
                // leaves the label text null.
                if (purchaseViewModel != null) {
                    // read purchaseViewModel.upgradePlanDto
                    purchaseViewModelGetUpgradePlanDto = purchaseViewModel.getUpgradePlanDto();
                }


                if (purchaseViewModelGetUpgradePlanDto != null) {
                    // read purchaseViewModel.upgradePlanDto.text
                    mboundView6Text = purchaseViewModelGetUpgradePlanDto.getText();
                }
        }

        // An absent discount becomes a single space instead of null; with INVISIBLE visibility the
        // view keeps its place. Outside 0x12 the value is not written, because the discount write
        // uses the same mask.
        if ((dirtyFlags & 0x12L) != 0) {

                // read wooProduct.discountNew != null ? wooProduct.discountNew : " "
                if (!wooProductDiscountNewNotNull) {
                    wooProductDiscountNew = " ";
                }
        }
        else {
                wooProductDiscountNew = null;
        }
        // A non-upgrade product shows label_recommended whatever the plan text is. An upgrade
        // product keeps the plan text read under 0x80; for example, an upgrade row with a plan
        // text shows that text.
        if ((dirtyFlags & 0x13L) != 0) {

                // read !wooProduct.isUpgrade() ? @string/label_recommended : purchaseViewModel.upgradePlanDto.text
                if (notWooProductIsUpgrade) {
                    mboundView6Text = mboundView6.getResources().getString(R.string.label_recommended);
                }
        }
        else {
                mboundView6Text = null;
        }
        // Product writes use the same 0x12 mask as the reads, so locals that were not recomputed
        // never overwrite the views.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, wooProductGetCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discount, (java.lang.CharSequence) wooProductDiscountNew);
            this.discount.setVisibility(discountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, wooProductPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, wooProductProductName);
        }
        // Applies the purchase-type results: the two text colours and the label background.
        if ((dirtyFlags & 0x11L) != 0) {

            this.count.setTextColor(countTextColor);
            com.jalvovan.woo.utility.BindingUtilKt.setProductRoundedLabelBackground(this.mboundView6, purchaseViewModelGetPurchaseType);
            this.productName.setTextColor(productNameTextColor);
        }
        // Applies the VIP-dependent styling from the 0x14 block.
        if ((dirtyFlags & 0x14L) != 0) {

            com.jalvovan.woo.utility.BindingUtilKt.setProductFontColor(this.discount, androidxDatabindingViewDataBindingSafeUnboxIsWooVIPPlan);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.llPlan, llPlanPaddingTop);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.llPlan, llPlanPaddingBottom);
            this.mboundView7.setVisibility(mboundView7Visibility);
            this.price.setVisibility(priceVisibility);
        }
        // The discount text colour uses both the purchase type and the unboxed VIP flag, hence
        // 0x15.
        if ((dirtyFlags & 0x15L) != 0) {

            com.jalvovan.woo.utility.BindingUtilKt.setProductTextColor(this.discount, purchaseViewModelGetPurchaseType, androidxDatabindingViewDataBindingSafeUnboxIsWooVIPPlan);
        }
        // Only invalidateAll sets 0x10 and the constructor calls it, so the listener is attached
        // on the first bind and not on each setter call.
        if ((dirtyFlags & 0x10L) != 0) {

            this.llPlan.setOnClickListener(mCallback1);
        }
        // The plan background needs both the purchase type and the recommended flag, so it
        // refreshes when either changes.
        if ((dirtyFlags & 0x19L) != 0) {

            com.jalvovan.woo.utility.BindingUtilKt.setProductRoundedBackground(this.llPlan, purchaseViewModelGetPurchaseType, androidxDatabindingViewDataBindingSafeUnboxIsNeedToShowRecommendedLabel);
        }
        // Writes the label text computed by the 0x80 and 0x13 blocks.
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mboundView6Text);
        }
        // Label visibility changes only with the recommended flag or a full invalidate.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView6.setVisibility(isNeedToShowRecommendedLabelVISIBLEINVISIBLE);
        }
    }
    /**
     * Reads the fields at click time, so the current product is passed even before a rebind.
     * sourceId is not checked because mCallback1 is the only callback. A null view model drops the
     * click, while a null product is passed through.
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
        flag 0 (0x1L): purchaseViewModel
        flag 1 (0x2L): wooProduct
        flag 2 (0x4L): isWooVIPPlan
        flag 3 (0x8L): isNeedToShowRecommendedLabel
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
