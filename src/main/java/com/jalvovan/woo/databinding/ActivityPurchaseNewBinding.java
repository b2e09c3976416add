/*
 * Abstract binding type for the purchase layout, with static factories that inflate the layout or
 * bind an existing view and return the generated subclass. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated overloads. Those call ViewDataBinding's
 * inflateInternal or bind with the layout id. The view model is the layout's only variable: the
 * subclass setter stores it in mPurchaseViewModel, and getPurchaseViewModel reads it back.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.R;
import com.jalvovan.woo.ui.purchase.PurchaseViewModel;

/**
 * Binding for R.layout.activity_purchase_new, the purchase screen that holds the header and plans
 * fragments. It exposes no views; the fragments bind the same view model themselves.
 */
public abstract class ActivityPurchaseNewBinding extends ViewDataBinding {
  @Bindable
  protected PurchaseViewModel mPurchaseViewModel;

  protected ActivityPurchaseNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Setting this marks the binding dirty and schedules a rebind.
   */
  public abstract void setPurchaseViewModel(@Nullable PurchaseViewModel purchaseViewModel);

  @Nullable
  public PurchaseViewModel getPurchaseViewModel() {
    // Returns whatever was last set, which is null until a setter call.
    return mPurchaseViewModel;
  }

  @NonNull
  public static ActivityPurchaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseNewBinding>inflateInternal(inflater, R.layout.activity_purchase_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPurchaseNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchaseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityPurchaseNewBinding>inflateInternal(inflater, R.layout.activity_purchase_new, null, false, component);
  }

  public static ActivityPurchaseNewBinding bind(@NonNull View view) {
    // The view passed in must be the root of an inflated purchase layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPurchaseNewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPurchaseNewBinding)bind(component, view, R.layout.activity_purchase_new);
  }
}
