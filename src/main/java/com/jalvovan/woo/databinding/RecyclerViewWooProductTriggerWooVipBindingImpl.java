/*
 * Fills one product row from four inputs and sends taps on the plan area to the purchase view
 * model. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind: 0x1 is
 * the view model, 0x2 the product, 0x4 the VIP flag and 0x8 the recommended-label flag, while 0x10
 * means refresh everything. executeBindings later takes and clears those bits under the lock. It
 * then computes only the values whose inputs changed and writes them to the views, so several
 * setter calls collapse into one pass.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.BindingUtilKt;
import com.jalvovan.woo.utility.constant.IAppConstant;

public class RecyclerViewWooProductTriggerWooVipBindingImpl extends RecyclerViewWooProductTriggerWooVipBinding implements com.jalvovan.woo.generated.callback.OnClickListener.Listener {

    /**
     * Both are null because this layout has no included layouts and no views looked up only by ID
     * for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * A single listener with source id 1 that forwards to _internalCallbackOnClick. It is attached
     * to llPlan only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    /**
     * 6 is the number of bound views, indexes 0 to 5.
     */
    public RecyclerViewWooProductTriggerWooVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RecyclerViewWooProductTriggerWooVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 3, 1 and 2 feed discount, llPlan and productName. The 0 means no observable
        // fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.discount.setTag(null);
        this.llPlan.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.productName.setTag(null);
        // Stores this binding on the root so that later lookups on the same view return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback15 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass sets every view, including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning the value is enough here, because 0x10 is part of every input mask that
            // executeBindings tests.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag behind the stored inputs. This includes the -1 the
            // field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the numeric variable ids used by the layout to the typed setters. An unknown id changes
     * nothing and returns false. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setPurchaseViewModel((com.jalvovan.woo.ui.purchase.PurchaseViewModel) variable);
        }
        else if (20 == variableId) {
            setWooProduct((com.jalvovan.woo.network.model.me.productsapi.WooProductDto) variable);
        }
        else if (12 == variableId) {
            setIsWooVIPPlan((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setIsNeedToShowRecommendedLabel((java.lang.Boolean) variable);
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
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told first, then requestRebind schedules executeBindings.
        // Bits from repeated calls accumulate, so those calls share one pass.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setWooProduct(@Nullable com.jalvovan.woo.network.model.me.productsapi.WooProductDto WooProduct) {
        this.mWooProduct = WooProduct;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setIsWooVIPPlan(@Nullable java.lang.Boolean IsWooVIPPlan) {
        this.mIsWooVIPPlan = IsWooVIPPlan;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setIsNeedToShowRecommendedLabel(@Nullable java.lang.Boolean IsNeedToShowRecommendedLabel) {
        this.mIsNeedToShowRecommendedLabel = IsNeedToShowRecommendedLabel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so one pass stays consistent even if a setter
        // replaces a field midway.
        com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;
        com.jalvovan.woo.network.model.me.productsapi.WooProductDto wooProduct = mWooProduct;
        java.lang.Boolean isWooVIPPlan = mIsWooVIPPlan;
        java.lang.Boolean isNeedToShowRecommendedLabel = mIsNeedToShowRecommendedLabel;
        IAppConstant.PurchaseType purchaseViewModelPurchaseType = null;
        boolean boxUnboxIsNeedToShowRecommendedLabel = false;
        boolean purchaseViewModelPurchaseTypeEqualsIAppConstantPurchaseTypeWOOVIP = false;
        int productNameTextColor = 0;
        int isNeedToShowRecommendedLabelViewVISIBLEViewINVISIBLE = 0;
        boolean wooProductNotUpgrade = false;
        int wooProductCount = 0;
        java.lang.Object discountNew = null;
        java.lang.String wooProductProductName = null;
        java.lang.String stringIntToString = null;
        boolean wooProductDiscountNewJavaLangObjectNull = false;
        int discountNewViewVISIBLEViewINVISIBLE = 0;
        java.lang.String productNameLabelCount = null;
        boolean boxUnboxIsWooVIPPlan = false;
        float isWooVIPPlanLlPlanAndroidDimenMargin = 0.0f;
        float isWooVIPPlanLlPlanAndroidDimenMargin_1 = 0.0f;
        int isWooVipPlanViewVISIBLEViewGONE = 0;
        com.jalvovan.woo.network.model.me.productsapi.UpgradeDto purchaseViewModelUpgradePlanDto = null;
        java.lang.String purchaseViewModelUpgradePlanDtoText = null;
        java.lang.String recommendedLabelText = null;

        // Mask 0x19 covers a full refresh, the view model and the recommended flag. purchaseType
        // stays null when the view model is null, and safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x19L) != 0) {
            if (purchaseViewModel != null) {
                // read purchaseViewModel.purchaseType
                purchaseViewModelPurchaseType = purchaseViewModel.getPurchaseType();
            }
            boxUnboxIsNeedToShowRecommendedLabel = androidx.databinding.ViewDataBinding.safeUnbox(isNeedToShowRecommendedLabel);
            if ((dirtyFlags & 0x18L) != 0) {
                if (boxUnboxIsNeedToShowRecommendedLabel) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // The text color depends only on purchaseType. WOOVIP gives white, and any other
            // value, including null, gives generic_black.
            if ((dirtyFlags & 0x11L) != 0) {
                // read purchaseViewModel.purchaseType == IAppConstant.PurchaseType.WOOVIP
                purchaseViewModelPurchaseTypeEqualsIAppConstantPurchaseTypeWOOVIP = purchaseViewModelPurchaseType == IAppConstant.PurchaseType.WOOVIP;
                if (purchaseViewModelPurchaseTypeEqualsIAppConstantPurchaseTypeWOOVIP) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                productNameTextColor = purchaseViewModelPurchaseTypeEqualsIAppConstantPurchaseTypeWOOVIP ? getColorFromResource(this.productName, R.color.white) : getColorFromResource(this.productName, R.color.generic_black);
            }
            if ((dirtyFlags & 0x18L) != 0) {
                // read isNeedToShowRecommendedLabel.booleanValue() ? View.VISIBLE : View.INVISIBLE
                isNeedToShowRecommendedLabelViewVISIBLEViewINVISIBLE = boxUnboxIsNeedToShowRecommendedLabel ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
        }
        // Mask 0x13 covers a refresh, the product or the view model. A null product counts as not
        // an upgrade. Bit 0x200 marks the upgrade case, so the upgrade text below is read only
        // when it is used.
        if ((dirtyFlags & 0x13L) != 0) {
            // read !(wooProduct != null ? wooProduct.isUpgrade : false)
            wooProductNotUpgrade = !(wooProduct != null ? wooProduct.isUpgrade() : false);
            if (wooProductNotUpgrade) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
            // Example: count 3 and productName "Gold" give "3 Gold". With a null product the count
            // stays 0 and the name null, and Java string concatenation yields "0 null".
            if ((dirtyFlags & 0x12L) != 0) {
                if (wooProduct != null) {
                    // read wooProduct.count
                    wooProductCount = wooProduct.getCount();
                    // read wooProduct.discountNew
                    discountNew = wooProduct.getDiscountNew();
                    // read wooProduct.productName
                    wooProductProductName = wooProduct.getProductName();
                }
                // read Integer.toString(wooProduct.count)
                stringIntToString = java.lang.Integer.toString(wooProductCount);
                // The flag is true when discountNew is present, which selects VISIBLE. Otherwise
                // it selects INVISIBLE, so the discount slot keeps its space either way.
                wooProductDiscountNewJavaLangObjectNull = (discountNew) != (null);
                if (wooProductDiscountNewJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                // read wooProduct.discountNew != null ? View.VISIBLE : View.INVISIBLE
                discountNewViewVISIBLEViewINVISIBLE = wooProductDiscountNewJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // read Integer.toString(wooProduct.count) + " " + wooProduct.productName
                productNameLabelCount = ((stringIntToString) + (" ")) + (wooProductProductName);
            }
        }
        // When VIP is true, top and bottom padding are both margin_10 and the image is VISIBLE.
        // When it is false or null, the top padding is margin_20, the bottom padding is margin_30
        // and the image is GONE.
        if ((dirtyFlags & 0x14L) != 0) {
            boxUnboxIsWooVIPPlan = androidx.databinding.ViewDataBinding.safeUnbox(isWooVIPPlan);
            if (boxUnboxIsWooVIPPlan) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
            }
            // read isWooVIPPlan.booleanValue() ? @dimen/margin_10 : @dimen/margin_20
            isWooVIPPlanLlPlanAndroidDimenMargin = boxUnboxIsWooVIPPlan ? llPlan.getResources().getDimension(R.dimen.margin_10) : llPlan.getResources().getDimension(R.dimen.margin_20);
            // read isWooVIPPlan.booleanValue() ? @dimen/margin_10 : @dimen/margin_30
            isWooVIPPlanLlPlanAndroidDimenMargin_1 = boxUnboxIsWooVIPPlan ? llPlan.getResources().getDimension(R.dimen.margin_10) : llPlan.getResources().getDimension(R.dimen.margin_30);
            // read isWooVIPPlan.booleanValue() ? View.VISIBLE : View.GONE
            isWooVipPlanViewVISIBLEViewGONE = boxUnboxIsWooVIPPlan ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // This bit is set only in the upgrade branch above. A null view model or a null
        // upgradePlanDto leaves the text null.
        if ((dirtyFlags & 0x200L) != 0) {
            if (purchaseViewModel != null) {
                // read purchaseViewModel.upgradePlanDto
                purchaseViewModelUpgradePlanDto = purchaseViewModel.getUpgradePlanDto();
            }
            if (purchaseViewModelUpgradePlanDto != null) {
                // read purchaseViewModel.upgradePlanDto.text
                purchaseViewModelUpgradePlanDtoText = purchaseViewModelUpgradePlanDto.getText();
            }
        }
        // A missing discount is replaced by a single space, so the hidden discount view still gets
        // non-null text.
        if ((dirtyFlags & 0x12L) != 0) {
            if (!wooProductDiscountNewJavaLangObjectNull) {
                // blank text while the discount label is hidden
                discountNew = " ";
            }
        }
        // A product that is not an upgrade, including a null product, shows the label_recommended
        // string. An upgrade shows the upgrade plan's text.
        if ((dirtyFlags & 0x13L) != 0) {
            // read !(wooProduct != null ? wooProduct.isUpgrade : false) ? @string/label_recommended : purchaseViewModel.upgradePlanDto.text
            recommendedLabelText = wooProductNotUpgrade ? mboundView4.getResources().getString(R.string.label_recommended) : purchaseViewModelUpgradePlanDtoText;
        }

        if ((dirtyFlags & 0x12L) != 0) {
            // getDiscountNew must return a CharSequence or null for this cast to succeed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discount, (java.lang.CharSequence) discountNew);
            this.discount.setVisibility(discountNewViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productNameLabelCount);
        }
        // The listener is set only on a full refresh. Because the callback reads mWooProduct when
        // the tap happens, a new product needs no new listener.
        if ((dirtyFlags & 0x10L) != 0) {
            this.llPlan.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.llPlan, isWooVIPPlanLlPlanAndroidDimenMargin);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.llPlan, isWooVIPPlanLlPlanAndroidDimenMargin_1);
            this.mboundView5.setVisibility(isWooVipPlanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The background depends on both the purchase type and the recommended flag, which is
            // why it uses mask 0x19.
            BindingUtilKt.setProductRoundedBackground(this.llPlan, purchaseViewModelPurchaseType, boxUnboxIsNeedToShowRecommendedLabel);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, recommendedLabelText);
        }
        // INVISIBLE rather than GONE, so the label keeps its space in the row when it is hidden.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView4.setVisibility(isNeedToShowRecommendedLabelViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingUtilKt.setProductRoundedLabelBackground(this.mboundView4, purchaseViewModelPurchaseType);
            this.productName.setTextColor(productNameTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fields are read when the tap happens, and sourceId is not checked because only one
        // callback exists. A null product is passed on as is, and nothing happens when no view
        // model is set.
        com.jalvovan.woo.network.model.me.productsapi.WooProductDto wooProduct = mWooProduct;
        com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;

        boolean purchaseViewModelJavaLangObjectNull = false;

        purchaseViewModelJavaLangObjectNull = (purchaseViewModel) != (null);
        if (purchaseViewModelJavaLangObjectNull) {
            // read purchaseViewModel.onWooProductClicked(wooProduct)

            purchaseViewModel.onWooProductClicked(wooProduct);
        }
    }

    /**
     * No observable fields are registered for this layout, so this path never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
