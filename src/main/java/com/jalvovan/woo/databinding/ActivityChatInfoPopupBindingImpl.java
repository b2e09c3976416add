/*
 * Wires the chat info popup layout to its view model by turning clicks on three views into view
 * model calls. On construction it finds the views by index and creates one click listener per
 * source id. It then calls invalidateAll, so the first executeBindings attaches those listeners.
 * Clicks arrive in _internalCallbackOnClick, which reads the current view model at that moment:
 * the OK button calls onOkClicked, while the root layout and the image both call onCancelClicked.
 * A dirty-flag long, guarded by synchronized(this), records pending work between the setters and
 * executeBindings.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvovan.woo.R;

public class ActivityChatInfoPopupBindingImpl extends ActivityChatInfoPopupBinding implements com.jalvovan.woo.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the popup container is found by id, into slot 3 of the bindings array; the root,
        // button and image take slots 0, 1 and 2.
        sViewsWithIds.put(R.id.ll_chat_popup, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback11;

    public ActivityChatInfoPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot per view used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityChatInfoPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.btnOk.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 1);
        // Must come after the listeners are created, because the rebind it schedules installs
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with the full-rebind bit 0x2, which is the
                // only bit executeBindings acts on.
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
        // 5 is the variable id of the view model; any other id returns false and changes nothing,
        // while a value of another type fails the cast.
        if (5 == variableId) {
            setChatInfoPopupViewModel((com.jalvovan.woo.ui.chat.ChatPopupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChatInfoPopupViewModel(@Nullable com.jalvovan.woo.ui.chat.ChatPopupViewModel ChatInfoPopupViewModel) {
        this.mChatInfoPopupViewModel = ChatInfoPopupViewModel;
        synchronized(this) {
            // Sets bit 0x1, so hasPendingBindings reports true until the next executeBindings
            // clears the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a setter that runs meanwhile lands in the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvovan.woo.ui.chat.ChatPopupViewModel chatInfoPopupViewModel = mChatInfoPopupViewModel;

        if ((dirtyFlags & 0x2L) != 0) {
            this.btnOk.setOnClickListener(mCallback12);
            this.mboundView0.setOnClickListener(mCallback11);
            this.mboundView2.setOnClickListener(mCallback13);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // OK button: with no model set the tap is dropped; otherwise onOkClicked runs on
            // whichever model is set at tap time.
            case 2: {
                // localize variables for thread safety
                com.jalvovan.woo.ui.chat.ChatPopupViewModel chatInfoPopupViewModel = mChatInfoPopupViewModel;
                // chatInfoPopupViewModel != null
                boolean chatInfoPopupViewModelJavaLangObjectNull = false;



                chatInfoPopupViewModelJavaLangObjectNull = (chatInfoPopupViewModel) != (null);
                if (chatInfoPopupViewModelJavaLangObjectNull) {




                    chatInfoPopupViewModel.onOkClicked();
                }
                break;
            }
            // Taps on the root layout land here, and case 3 does the same for the image, so both
            // paths call onCancelClicked when a model is set.
            case 1: {
                // localize variables for thread safety
                com.jalvovan.woo.ui.chat.ChatPopupViewModel chatInfoPopupViewModel = mChatInfoPopupViewModel;
                // chatInfoPopupViewModel != null
                boolean chatInfoPopupViewModelJavaLangObjectNull = false;



                chatInfoPopupViewModelJavaLangObjectNull = (chatInfoPopupViewModel) != (null);
                if (chatInfoPopupViewModelJavaLangObjectNull) {




                    chatInfoPopupViewModel.onCancelClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.jalvovan.woo.ui.chat.ChatPopupViewModel chatInfoPopupViewModel = mChatInfoPopupViewModel;
                // chatInfoPopupViewModel != null
                boolean chatInfoPopupViewModelJavaLangObjectNull = false;



                chatInfoPopupViewModelJavaLangObjectNull = (chatInfoPopupViewModel) != (null);
                if (chatInfoPopupViewModelJavaLangObjectNull) {




                    chatInfoPopupViewModel.onCancelClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chatInfoPopupViewModel
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
