/*
 * Declares the binding for the send-crush bottom sheet layout. It keeps final references to ten
 * views of that layout, a bindable SendCrushViewModel slot, and static factories that either
 * inflate R.layout.bottomsheet_sendcrush_layout or attach to an existing view. The overloads
 * without a component argument forward with DataBindingUtil.getDefaultComponent(), so callers
 * normally use those shorter forms. The concrete subclass supplies setSendCrushViewModel and the
 * view updates. getSendCrushViewModel returns the stored field, which stays null until a setter
 * call.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.ui.crush.SendCrushViewModel;

public abstract class BottomsheetSendcrushLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View blankView;

  @NonNull
  public final TextView btnShowCrushTemplates;

  @NonNull
  public final EditText etCrush;

  @NonNull
  public final SimpleDraweeView ivProfileImage;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout llSendButton;

  @NonNull
  public final LinearLayout llSendCrush;

  @NonNull
  public final TextView tvCharLimit;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewTop;

  @Bindable
  protected SendCrushViewModel mSendCrushViewModel;

  /**
   * Receives views that the subclass has already located. _localFieldCount is handed to
   * ViewDataBinding as the number of observable slots it reserves for this binding.
   */
  protected BottomsheetSendcrushLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View blankView, TextView btnShowCrushTemplates, EditText etCrush,
      SimpleDraweeView ivProfileImage, ImageView ivSend, LinearLayout llSendButton,
      LinearLayout llSendCrush, TextView tvCharLimit, View viewSecond, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blankView = blankView;
    this.btnShowCrushTemplates = btnShowCrushTemplates;
    this.etCrush = etCrush;
    this.ivProfileImage = ivProfileImage;
    this.ivSend = ivSend;
    this.llSendButton = llSendButton;
    this.llSendCrush = llSendCrush;
    this.tvCharLimit = tvCharLimit;
    this.viewSecond = viewSecond;
    this.viewTop = viewTop;
  }

  public abstract void setSendCrushViewModel(@Nullable SendCrushViewModel sendCrushViewModel);

  @Nullable
  public SendCrushViewModel getSendCrushViewModel() {
    return mSendCrushViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the inflated view is not added
   * to it.
   */
  @NonNull
  public static BottomsheetSendcrushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetSendcrushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for this layout id,
    // typed by the generic parameter.
    return ViewDataBinding.<BottomsheetSendcrushLayoutBinding>inflateInternal(inflater, R.layout.bottomsheet_sendcrush_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetSendcrushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetSendcrushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root has no parent layout params until the caller
    // adds it somewhere.
    return ViewDataBinding.<BottomsheetSendcrushLayoutBinding>inflateInternal(inflater, R.layout.bottomsheet_sendcrush_layout, null, false, component);
  }

  /**
   * For a view already inflated from this layout, returns its binding using the default component.
   */
  @NonNull
  public static BottomsheetSendcrushLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetSendcrushLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view of this layout and casts it to this type.
    return (BottomsheetSendcrushLayoutBinding)bind(component, view, R.layout.bottomsheet_sendcrush_layout);
  }
}
