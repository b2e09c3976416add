/*
 * Drives the expandable benefits row. The view model's isExpandedWooVipBenefits ObservableBoolean
 * decides whether llBulletPoints is shown and which arrow the image displays. Taps on the
 * LinearLayout at index 1 call onWooVipBenefitsClick. Setting the view model marks bit 0x4, a
 * change to the observable arrives through onFieldChange and marks 0x1, and 0x8 means a full
 * refresh. executeBindings registers on the current observable on each pass, so replacing the view
 * model moves the listener to the new flag.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.R;

public class RecyclerViewWooVipBenefitsBindingImpl extends RecyclerViewWooVipBenefitsBinding implements com.jalvovan.woo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // llPlan has an ID but no binding expression, so mapBindings finds it by ID and stores it
        // at index 4.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llPlan, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 receives the click listener, and mboundView2 is the arrow image.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public RecyclerViewWooVipBenefitsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: indexes 0 to 3 are tagged views and index 4 is llPlan.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecyclerViewWooVipBenefitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used as local field 0 for the expanded flag. llPlan
        // keeps its ID, so unlike the other views its tag is not cleared.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.llBulletPoints.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass registers the observable, sets the arrow and
        // visibility, and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (14 == variableId) {
            setProductDto((com.jalvovan.woo.network.model.me.productsapi.ProductDto) variable);
        }
        else if (15 == variableId) {
            setPurchaseViewModel((com.jalvovan.woo.ui.purchase.PurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only. No dirty bit is set and no rebind is requested, so the current views
     * stay as they are.
     */
    @Override
    public void setProductDto(@Nullable com.jalvovan.woo.network.model.me.productsapi.ProductDto ProductDto) {
        this.mProductDto = ProductDto;
    }
    @Override
    public void setPurchaseViewModel(@Nullable com.jalvovan.woo.ui.purchase.PurchaseViewModel PurchaseViewModel) {
        this.mPurchaseViewModel = PurchaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only registered observable, and any other id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePurchaseViewModelIsExpandedWooVipBenefits((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePurchaseViewModelIsExpandedWooVipBenefits(androidx.databinding.ObservableBoolean PurchaseViewModelIsExpandedWooVipBenefits, int fieldId) {
        // Only fieldId 0 marks the row dirty. Returning true lets the base class schedule a
        // rebind, and other field ids are ignored.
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
        com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;
        androidx.databinding.ObservableBoolean PurchaseViewModelIsExpandedWooVipBenefits = null;
        boolean purchaseViewModelIsExpandedWooVipBenefitsGet = false;
        int purchaseViewModelIsExpandedWooVipBenefitsLlBulletPointsAndroidVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable purchaseViewModelIsExpandedWooVipBenefitsMboundView2AndroidDrawableWoovipBenefitsUpArrowMboundView2AndroidDrawableWooVipDownArrow = null;

        // Mask 0xd covers a full refresh (0x8), a new view model (0x4) and a change of the flag
        // (0x1).
        if ((dirtyFlags & 0xdL) != 0) {


                if (purchaseViewModel != null) {
                    // read purchaseViewModel.isExpandedWooVipBenefits
                    PurchaseViewModelIsExpandedWooVipBenefits = purchaseViewModel.isExpandedWooVipBenefits();
                }
                // Points slot 0 at the current observable. Passing null drops the old
                // registration, so a detached view model no longer triggers rebinds.
                updateRegistration(0, PurchaseViewModelIsExpandedWooVipBenefits);


                // A null view model or a null observable leaves the row collapsed, because false
                // selects GONE and the down arrow.
                if (PurchaseViewModelIsExpandedWooVipBenefits != null) {
                    // read purchaseViewModel.isExpandedWooVipBenefits.get()
                    purchaseViewModelIsExpandedWooVipBenefitsGet = PurchaseViewModelIsExpandedWooVipBenefits.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(purchaseViewModelIsExpandedWooVipBenefitsGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // read purchaseViewModel.isExpandedWooVipBenefits.get() ? View.VISIBLE : View.GONE
            purchaseViewModelIsExpandedWooVipBenefitsLlBulletPointsAndroidVISIBLEViewGONE = (purchaseViewModelIsExpandedWooVipBenefitsGet) ? android.view.View.VISIBLE : android.view.View.GONE;
            // read purchaseViewModel.isExpandedWooVipBenefits.get() ? @drawable/woovip_benefits_up_arrow : @drawable/woo_vip_down_arrow
            purchaseViewModelIsExpandedWooVipBenefitsMboundView2AndroidDrawableWoovipBenefitsUpArrowMboundView2AndroidDrawableWooVipDownArrow = (purchaseViewModelIsExpandedWooVipBenefitsGet) ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.woovip_benefits_up_arrow) : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.woo_vip_down_arrow);
        }
        // The click listener is attached only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.llBulletPoints.setVisibility(purchaseViewModelIsExpandedWooVipBenefitsLlBulletPointsAndroidVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, purchaseViewModelIsExpandedWooVipBenefitsMboundView2AndroidDrawableWoovipBenefitsUpArrowMboundView2AndroidDrawableWooVipDownArrow);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The view model is read when the tap happens, and the tap does nothing if none is set.
        com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;

        boolean purchaseViewModelJavaLangObjectNull = false;

        purchaseViewModelJavaLangObjectNull = (purchaseViewModel) != (null);
        if (purchaseViewModelJavaLangObjectNull) {
            // read purchaseViewModel.onWooVipBenefitsClick()

            purchaseViewModel.onWooVipBenefitsClick();
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
