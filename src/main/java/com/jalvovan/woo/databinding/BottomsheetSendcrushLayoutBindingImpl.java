/*
 * Implements the send-crush bottom sheet binding by mapping the inflated view tree into an array
 * and keeping the two bound views that have no public field. It copies the profile image URL,
 * profile name and character limit from SendCrushViewModel into the views. All state lives in one
 * mDirtyFlags bitmask changed under synchronized(this): setSendCrushViewModel ORs in 0x1,
 * invalidateAll sets 0x2, and requestRebind schedules executeBindings, which takes and clears the
 * bits. No observable is registered, so a view model whose values change must be set again or
 * invalidated before the views refresh.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovan.woo.R;

public class BottomsheetSendcrushLayoutBindingImpl extends BottomsheetSendcrushLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views get array slots 5 to 11 by their ids; slots 0 to 4 are the views that carry
        // binding expressions and are found by their binding tags.
        sViewsWithIds.put(R.id.viewTop, 5);
        sViewsWithIds.put(R.id.viewSecond, 6);
        sViewsWithIds.put(R.id.llSendCrush, 7);
        sViewsWithIds.put(R.id.llSendButton, 8);
        sViewsWithIds.put(R.id.ivSend, 9);
        sViewsWithIds.put(R.id.btnShowCrushTemplates, 10);
        sViewsWithIds.put(R.id.blankView, 11);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public BottomsheetSendcrushLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size, covering indices 0 through 11 as read in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BottomsheetSendcrushLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 reserves no observable slots, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.etCrush.setTag(null);
        this.ivProfileImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCharLimit.setTag(null);
        // Stores this binding on the root view, so a later bind() call on the same view returns
        // this instance.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the views even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. executeBindings handles any bit inside 0x3 the same
                // way, so this still triggers a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that the setter and executeBindings use when they write
        // mDirtyFlags.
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
        // 17 is the variable id this binding accepts for its view model. Any other id returns
        // false so the caller knows the variable was not taken, and a wrong object type fails the
        // cast.
        if (17 == variableId) {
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
        // Listeners hear about the change at once, while requestRebind only schedules
        // executeBindings rather than running it here.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change made during this pass sets fresh bits
        // and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sendCrushViewModelProfileImageUrl = null;
        java.lang.String sendCrushViewModelProfileName = null;
        java.lang.String mboundView1Resources = null;
        int sendCrushViewModelCrushCharLimit = 0;
        java.lang.String tvCharLimitAndroidStringSendCrushViewModelCrushCharLimit = null;
        com.jalvovan.woo.ui.crush.SendCrushViewModel sendCrushViewModel = mSendCrushViewModel;
        java.lang.String mboundView1AndroidStringHeaderSendCrush = null;
        java.lang.String profileImageSpace = null;

        // Example: for the name Sam and limit 140, the header becomes the header_send_crush string
        // followed by " Sam", and tvCharLimit shows "140". With no view model the name is null, so
        // Java string concatenation appends " null" and the limit shows "0".
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the defaults in place: null URL, null name and limit 0.
                if (sendCrushViewModel != null) {
                    // read sendCrushViewModel.profileImageUrl
                    sendCrushViewModelProfileImageUrl = sendCrushViewModel.getProfileImageUrl();
                    // read sendCrushViewModel.profileName
                    sendCrushViewModelProfileName = sendCrushViewModel.getProfileName();
                    // read sendCrushViewModel.crushCharLimit
                    sendCrushViewModelCrushCharLimit = sendCrushViewModel.getCrushCharLimit();
                }


                // read " " + sendCrushViewModel.profileName
                profileImageSpace = (" ") + (sendCrushViewModelProfileName);
                // read Integer.toString(sendCrushViewModel.crushCharLimit)
                tvCharLimitAndroidStringSendCrushViewModelCrushCharLimit = java.lang.Integer.toString(sendCrushViewModelCrushCharLimit);
                // read mboundView1.getResources().getString(R.string.header_send_crush)
                mboundView1Resources = mboundView1.getResources().getString(R.string.header_send_crush);
                // read mboundView1.getResources().getString(R.string.header_send_crush) + " " + sendCrushViewModel.profileName
                mboundView1AndroidStringHeaderSendCrush = (mboundView1Resources) + (profileImageSpace);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same limit value sets the EditText's maximum length and is shown as text in
            // tvCharLimit below.
            androidx.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.etCrush, sendCrushViewModelCrushCharLimit);
            com.jalvovan.woo.utility.BindingUtilKt.setImageUrl(this.ivProfileImage, sendCrushViewModelProfileImageUrl);
            // The header TextView is mboundView1; it has no public field, so it is only reachable
            // through this binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringHeaderSendCrush);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCharLimit, tvCharLimitAndroidStringSendCrushViewModelCrushCharLimit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sendCrushViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
