/*
 * Declares the typed view holder for the chat info popup layout. It exposes the OK button and the
 * popup container as final fields and holds one bindable chat popup view model. Static factories
 * either inflate the layout or bind an existing view. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_chat_info_popup, so callers get
 * the concrete subclass registered for that layout. Setting the view model is abstract, so the
 * subclass can mark it dirty and schedule a rebind.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.R;
import com.jalvovan.woo.ui.chat.ChatPopupViewModel;

public abstract class ActivityChatInfoPopupBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final LinearLayout llChatPopup;

  /**
   * Written only through setChatInfoPopupViewModel and may be null; with a null model, every click
   * handled by the implementation is ignored.
   */
  @Bindable
  protected ChatPopupViewModel mChatInfoPopupViewModel;

  protected ActivityChatInfoPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOk, LinearLayout llChatPopup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.llChatPopup = llChatPopup;
  }

  public abstract void setChatInfoPopupViewModel(@Nullable ChatPopupViewModel chatInfoPopupViewModel);

  @Nullable
  public ChatPopupViewModel getChatInfoPopupViewModel() {
    return mChatInfoPopupViewModel;
  }

  @NonNull
  public static ActivityChatInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent only supplies layout
    // params for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatInfoPopupBinding>inflateInternal(inflater, R.layout.activity_chat_info_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and no parent layout
    // params until the caller adds it somewhere.
    return ViewDataBinding.<ActivityChatInfoPopupBinding>inflateInternal(inflater, R.layout.activity_chat_info_popup, null, false, component);
  }

  public static ActivityChatInfoPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatInfoPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of an inflated activity_chat_info_popup layout.
    return (ActivityChatInfoPopupBinding)bind(component, view, R.layout.activity_chat_info_popup);
  }
}
