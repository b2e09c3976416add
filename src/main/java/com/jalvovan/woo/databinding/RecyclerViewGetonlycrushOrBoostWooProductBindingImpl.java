/*
 * Concrete binding for the crush-or-boost row. Pending work is tracked in the mDirtyFlags bit
 * mask: 0x1 means the view model changed, and 0x2 means everything must be rebound. Setters and
 * invalidateAll raise bits and request a rebind. executeBindings later snapshots and clears the
 * mask, reads the purchase type once, and applies only the updates that the raised bits call for.
 * Row clicks go through a generated OnClickListener into _internalCallbackOnClick, which reads the
 * current view model at click time.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovan.woo.R;

public class RecyclerViewGetonlycrushOrBoostWooProductBindingImpl extends RecyclerViewGetonlycrushOrBoostWooProductBinding implements com.jalvovan.woo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only ivCrushOrBoost is looked up by id, into slot 2 of the bindings array. Slots 0 and
        // 1, the root and the row, are found through their binding tags.
        sViewsWithIds.put(R.id.ivCrushOrBoost, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built with source id 1, which comes back as sourceId on each click. There is a single click
     * target, so the callback never inspects it.
     */
    private final android.view.View.OnClickListener mCallback3;

    public RecyclerViewGetonlycrushOrBoostWooProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots (root, row and image), matching the indices the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerViewGetonlycrushOrBoostWooProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.llGetOnlyCrushesOrBoost.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, which installs the click listener and the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x2 on its own already makes
                // executeBindings refresh everything: both of its masks contain that bit.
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
        // 15: purchaseViewModel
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
            // OR keeps a pending 0x2 full refresh from being lost when the model is set before the
            // first binding pass has run.
            mDirtyFlags |= 0x1L;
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
            // Clearing inside the lock means a setter that runs during this pass raises bits for a
            // fresh pass instead of having them erased.
            mDirtyFlags = 0;
        }
        com.jalvovan.woo.utility.constant.IAppConstant.PurchaseType purchaseViewModelGetPurchaseType = null;
        com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the type stays null, and null is still handed to
                // setProductRoundedBackground.
                if (purchaseViewModel != null) {
                    // read purchaseViewModel.purchaseType
                    purchaseViewModelGetPurchaseType = purchaseViewModel.getPurchaseType();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback3 never changes, so it is installed only on a full refresh.
            this.llGetOnlyCrushesOrBoost.setOnClickListener(mCallback3);
            }
        if ((dirtyFlags & 0x3L) != 0) {

            com.jalvovan.woo.utility.BindingUtilKt.setProductRoundedBackground(this.llGetOnlyCrushesOrBoost, purchaseViewModelGetPurchaseType, false);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // purchaseViewModel != null
        boolean purchaseViewModelJavaLangObjectNull = false;
        // purchaseViewModel
        com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel = mPurchaseViewModel;



        // A click with no model set does nothing.
        purchaseViewModelJavaLangObjectNull = (purchaseViewModel) != (null);
        if (purchaseViewModelJavaLangObjectNull) {




            purchaseViewModel.onGetOnlyCrushOrBoostClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
