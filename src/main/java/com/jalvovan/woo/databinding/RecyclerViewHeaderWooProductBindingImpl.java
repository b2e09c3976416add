/*
 * Concrete header binding that turns a WooProductDto, a recommended-label flag and a
 * PurchaseViewModel into text, colours, visibility and backgrounds for the plan row. Each setter
 * raises its own bit in mDirtyFlags: 0x1 for the product, 0x2 for the label flag, 0x4 for the view
 * model. invalidateAll sets 0x8. executeBindings tests masks that pair an input bit with 0x8, so a
 * full refresh redoes every group while a single setter redoes only the views that depend on it.
 * Clicks on the plan row reach _internalCallbackOnClick, which hands the current product to the
 * view model.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovan.woo.R;

public class RecyclerViewHeaderWooProductBindingImpl extends RecyclerViewHeaderWooProductBinding implements com.jalvovan.woo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so all seven entries of the bindings array are found through
        // binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Label view in slot 6. Its visibility follows the recommended flag, and its background
     * follows the purchase type.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Built with source id 1 for the plan row. Only one click target exists, so the callback
     * ignores sourceId.
     */
    private final android.view.View.OnClickListener mCallback10;

    public RecyclerViewHeaderWooProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot order: 0 root, 1 llPlan, 2 count, 3 productName, 4 price, 5 discount, 6 the label
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerViewHeaderWooProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.price.setTag(null);
        this.productName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in every mask that executeBindings tests, so this single bit
                // refreshes every view and installs the click listener.
                mDirtyFlags = 0x8L;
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
        // 20: wooProduct, 11: isNeedToShowRecommendedLabel, 15: purchaseViewModel
        if (20 == variableId) {
            setWooProduct((com.jalvovan.woo.network.model.me.productsapi.WooProductDto) variable);
        }
        else if (11 == variableId) {
            setIsNeedToShowRecommendedLabel((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setPurchaseViewModel((com.jalvovan.woo.ui.purchase.PurchaseViewModel) variable);
        }
        else {
            // Any id other than 20, 11 or 15 returns false and leaves every field unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWooProduct(@Nullable com.jalvovan.woo.network.model.me.productsapi.WooProductDto WooProduct) {
        this.mWooProduct = WooProduct;
        synchronized(this) {
            // A product change hits mask 0x9, which covers the count, discount, price and name
            // text and the discount view's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setIsNeedToShowRecommendedLabel(@Nullable java.lang.Boolean IsNeedToShowRecommendedLabel) {
        this.mIsNeedToShowRecommendedLabel = IsNeedToShowRecommendedLabel;
        synchronized(this) {
            // A flag change hits masks 0xa and 0xe, which cover the label's visibility and the row
            // background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setPurchaseViewModel(@Nullable com.jalvovan.woo.ui.purchase.PurchaseViewModel PurchaseViewModel) {
        this.mPurchaseViewModel = PurchaseViewModel;
        synchronized(this) {
            // A view-model change hits masks 0xc and 0xe, which cover the text colours, the
            // discount colour, the label background and the row background.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so setters that run meanwhile raise bits for the
            // next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every group in this pass sees the same inputs.
        com.jalvovan.woo.network.model.me.productsapi.WooProductDto wooProduct = mWooProduct;
        java.lang.Boolean isNeedToShowRecommendedLabel = mIsNeedToShowRecommendedLabel;
        com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;
        java.lang.String wooProductPriceUnit = null;
        java.lang.String wooProductDiscount = null;
        java.lang.String wooProductProductNamePerUnit = null;
        int wooProductCount = 0;
        java.lang.Object wooProductDiscountNew = null;
        java.lang.String wooProductProductName = null;
        java.lang.String wooProductPricePerUnit = null;
        boolean wooProductDiscountJavaLangObjectNull = false;
        boolean wooProductDiscountNewJavaLangObjectNull = false;
        java.lang.String wooProductCountText = null;
        java.lang.String wooProductPriceText = null;
        int wooProductDiscountVisibility = 0;
        boolean isNeedToShowRecommendedLabelUnboxed = false;
        com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType purchaseViewModelGetPurchaseType = null;
        boolean purchaseViewModelGetPurchaseTypeWooVip = false;
        int productNameTextColor = 0;
        int countTextColor = 0;
        int recommendedLabelVisibility = 0;
        java.lang.CharSequence wooProductDiscountNewText = null;

        if ((dirtyFlags & 0x9L) != 0) {

                // With a null product every string stays null and the count stays 0. The count
                // then shows "0", and string concatenation makes the price line read
                // "nullnull/null".
                if (wooProduct != null) {
                    // read wooProduct.priceUnit
                    wooProductPriceUnit = wooProduct.getPriceUnit();
                    // read wooProduct.discount
                    wooProductDiscount = wooProduct.getDiscount();
                    // read wooProduct.productNamePerUnit
                    wooProductProductNamePerUnit = wooProduct.getProductNamePerUnit();
                    // read wooProduct.count
                    wooProductCount = wooProduct.getCount();
                    // read wooProduct.discountNew
                    wooProductDiscountNew = wooProduct.getDiscountNew();
                    // read wooProduct.productName
                    wooProductProductName = wooProduct.getProductName();
                    // read wooProduct.pricePerUnit
                    wooProductPricePerUnit = wooProduct.getPricePerUnit();
                }


                // read wooProduct.discount != null
                wooProductDiscountJavaLangObjectNull = (wooProductDiscount) != (null);
                // read Integer.toString(wooProduct.count)
                wooProductCountText = java.lang.Integer.toString(wooProductCount);
                // read wooProduct.discountNew != null
                wooProductDiscountNewJavaLangObjectNull = (wooProductDiscountNew) != (null);
            if ((dirtyFlags & 0x9L) != 0) {
                if(wooProductDiscountJavaLangObjectNull) {
                        // Bits from 0x10 upward are raised only on this local copy, recording
                        // which branch of each conditional applies.
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(wooProductDiscountNewJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read wooProduct.discount != null ? View.VISIBLE : View.INVISIBLE
                wooProductDiscountVisibility = ((wooProductDiscountJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read priceUnit + pricePerUnit + "/" + productNamePerUnit
                wooProductPriceText = (wooProductPriceUnit) + (wooProductPricePerUnit) + ("/") + (wooProductProductNamePerUnit);
        }
        // The flag is unboxed under 0xe rather than 0xa because the row background needs it
        // whenever the flag, the model or a full refresh is pending.
        if ((dirtyFlags & 0xeL) != 0) {

                // read safeUnbox(isNeedToShowRecommendedLabel)
                isNeedToShowRecommendedLabelUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isNeedToShowRecommendedLabel);
            if ((dirtyFlags & 0xaL) != 0) {
                if(isNeedToShowRecommendedLabelUnboxed) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // The type is read under 0xe, so a change to the flag alone still gives the row
                // background the current type. A null model leaves the type null.
                if (purchaseViewModel != null) {
                    // read purchaseViewModel.purchaseType
                    purchaseViewModelGetPurchaseType = purchaseViewModel.getPurchaseType();
                }
            if ((dirtyFlags & 0xaL) != 0) {

                    // read isNeedToShowRecommendedLabel ? View.VISIBLE : View.INVISIBLE
                    recommendedLabelVisibility = ((isNeedToShowRecommendedLabelUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // A null type is unequal to WOOVIP, so a missing view model gives generic_black text.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read purchaseViewModel.purchaseType == PurchaseType.WOOVIP
                    purchaseViewModelGetPurchaseTypeWooVip = (purchaseViewModelGetPurchaseType) == (com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType.WOOVIP);
                if ((dirtyFlags & 0xcL) != 0) {
                    if(purchaseViewModelGetPurchaseTypeWooVip) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // white text on WooVIP, black otherwise
                    productNameTextColor = ((purchaseViewModelGetPurchaseTypeWooVip) ? (getColorFromResource(this.productName, R.color.white)) : (getColorFromResource(this.productName, R.color.generic_black)));
                    // Colours are resolved through getColorFromResource, which uses each target
                    // view's own resources.
                    countTextColor = ((purchaseViewModelGetPurchaseTypeWooVip) ? (getColorFromResource(this.count, R.color.white)) : (getColorFromResource(this.count, R.color.generic_black)));
            }
        }

        // The text comes from discountNew, while the discount view's visibility follows discount.
        // For example, a discount of "10%" with a null discountNew shows a visible view holding a
        // single space.
        if ((dirtyFlags & 0x9L) != 0) {

                // read wooProduct.discountNew != null ? wooProduct.discountNew : " "
                wooProductDiscountNewText = ((wooProductDiscountNewJavaLangObjectNull) ? ((java.lang.CharSequence) wooProductDiscountNew) : (" "));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, wooProductCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discount, wooProductDiscountNewText);
            this.discount.setVisibility(wooProductDiscountVisibility);
            // The price line is priceUnit + pricePerUnit + "/" + productNamePerUnit. For "$",
            // "2.50" and "crush" it reads "$2.50/crush".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, wooProductPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, wooProductProductName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.count.setTextColor(countTextColor);
            // The discount colour and the label background come from the project's binding
            // helpers, both keyed by purchase type. A null type is passed through as is.
            com.jalvovan.woo.utility.BindingUtilKt.setProductTextColor(this.discount, purchaseViewModelGetPurchaseType, false);
            com.jalvovan.woo.utility.BindingUtilKt.setProductRoundedLabelBackground(this.mboundView6, purchaseViewModelGetPurchaseType);
            this.productName.setTextColor(productNameTextColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // mCallback10 never changes, so it is set only on a full refresh.
            this.llPlan.setOnClickListener(mCallback10);
            }
        if ((dirtyFlags & 0xeL) != 0) {

            // The background takes both the purchase type and the unboxed flag, so it reruns when
            // either input changes.
            com.jalvovan.woo.utility.BindingUtilKt.setProductRoundedBackground(this.llPlan, purchaseViewModelGetPurchaseType, isNeedToShowRecommendedLabelUnboxed);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // INVISIBLE rather than GONE, so the label keeps its space in the layout when hidden.
            this.mboundView6.setVisibility(recommendedLabelVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // wooProduct
        com.jalvovan.woo.network.model.me.productsapi.WooProductDto wooProduct = mWooProduct;
        // purchaseViewModel != null
        boolean purchaseViewModelJavaLangObjectNull = false;
        // purchaseViewModel
        com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;



        // Only the view model is null-checked. The product, read at click time, may be null and is
        // passed on unchanged.
        purchaseViewModelJavaLangObjectNull = (purchaseViewModel) != (null);
        if (purchaseViewModelJavaLangObjectNull) {




            purchaseViewModel.onWooProductClicked(wooProduct);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
