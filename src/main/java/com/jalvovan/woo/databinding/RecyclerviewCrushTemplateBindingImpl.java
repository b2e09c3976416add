/*
 * Implements the crush-template row binding. Each setter stores a value, sets its bit in
 * mDirtyFlags and schedules a rebind; executeBindings later copies and clears those bits and
 * updates only the views whose bits are set. The template string drives the inner TextView's text,
 * while the click listener on the LinearLayout is attached on the full-refresh pass. Clicks reach
 * _internalCallbackOnClick, which reads the current fields at click time and passes the template
 * to the view model's onCrushTemplateClicked.
 */
package com.jalvovan.woo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RecyclerviewCrushTemplateBindingImpl extends RecyclerviewCrushTemplateBinding implements com.jalvovan.woo.generated.callback.OnClickListener.Listener {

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
  private final android.widget.TextView mboundView2;
  @Nullable
  private final android.view.View.OnClickListener mCallback16;


  public RecyclerviewCrushTemplateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects the three tagged views into an array, which the private constructor reads as index
    // 0 for the ConstraintLayout, 1 for the LinearLayout and 2 for the TextView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RecyclerviewCrushTemplateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        );
        // Clears each mapped view's tag once its reference is kept, then records this binding on
        // the root.
        this.llCrushTemplate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback16 = new com.jalvovan.woo.generated.callback.OnClickListener(this, 1);
    // Replaces the all-ones initial flags with the full-refresh bit 0x4, so the first pass applies
    // both the text and the listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Each id is the same one the matching setter passes to notifyPropertyChanged. An unknown id
    // changes nothing and returns false.
    if (8 == variableId) {
      setCrushTemplate((String) variable);
    }
    else if (16 == variableId) {
      setSendACrushViewModel((com.jalvovan.woo.ui.crush.SendCrushViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCrushTemplate(@Nullable String CrushTemplate) {
    this.mCrushTemplate = CrushTemplate;
    synchronized(this) {
      // Bit 0x1 marks the template; it is set under the same lock executeBindings uses to read and
      // clear the flags.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setSendACrushViewModel(@Nullable com.jalvovan.woo.ui.crush.SendCrushViewModel SendACrushViewModel) {
    this.mSendACrushViewModel = SendACrushViewModel;
    synchronized(this) {
      // Bit 0x2 is in neither mask of executeBindings, so a new view model changes no view. Clicks
      // still use the new model because the callback reads the field at click time.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // The local field count is 0, so there are no observed fields and no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing in one locked step means a setter that runs during this pass sets a bit
    // for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String crushTemplate = mCrushTemplate;
    com.jalvovan.woo.ui.crush.SendCrushViewModel sendACrushViewModel = mSendACrushViewModel;
    // Mask 0x5 is the template bit plus the full-refresh bit. After invalidateAll the flags are
    // 0x4, and 0x4 & 0x5 is nonzero, so the text is set. After setSendACrushViewModel alone, 0x2 &
    // 0x5 is zero and the text is left as it was.
    if ((dirtyFlags & 0x5L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, crushTemplate);
    }
    // The listener depends on no variable, so it is set only on a full refresh.
    if ((dirtyFlags & 0x4L) != 0) {

      this.llCrushTemplate.setOnClickListener(mCallback16);
    }
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

    // localize variables for thread safety
    // crushTemplate
    java.lang.String crushTemplate = mCrushTemplate;
    // sendACrushViewModel
    com.jalvovan.woo.ui.crush.SendCrushViewModel sendACrushViewModel = mSendACrushViewModel;
    // sendACrushViewModel != null
    boolean sendACrushViewModelJavaLangObjectNull = false;



    // With no view model the click is dropped; when a model exists, a null template is still
    // passed through.
    sendACrushViewModelJavaLangObjectNull = (sendACrushViewModel) != (null);
    if (sendACrushViewModelJavaLangObjectNull) {


        sendACrushViewModel.onCrushTemplateClicked(crushTemplate);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): crushTemplate
      flag 1 (0x2L): sendACrushViewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
