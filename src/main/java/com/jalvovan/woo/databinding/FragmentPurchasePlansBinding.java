/*
 * Declares the binding for the purchase plans layout: one RecyclerView field, a bindable
 * PurchaseViewModel, and static factories for R.layout.fragment_purchase_plans. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(), and every path ends in
 * inflateInternal or bind. The subclass supplies setPurchaseViewModel and the view updates;
 * nothing here fills the RecyclerView.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovan.woo.R;
import com.jalvovan.woo.ui.purchase.PurchaseViewModel;

public abstract class FragmentPurchasePlansBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlPlans;

  /**
   * Null until setPurchaseViewModel is called; the getter returns it unchanged.
   */
  @Bindable
  protected PurchaseViewModel mPurchaseViewModel;

  /**
   * The subclass passes 0 as _localFieldCount because it observes nothing.
   */
  protected FragmentPurchasePlansBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rlPlans) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlPlans = rlPlans;
  }

  public abstract void setPurchaseViewModel(@Nullable PurchaseViewModel purchaseViewModel);

  @Nullable
  public PurchaseViewModel getPurchaseViewModel() {
    return mPurchaseViewModel;
  }

  @NonNull
  public static FragmentPurchasePlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the view joins root or root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchasePlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchasePlansBinding>inflateInternal(inflater, R.layout.fragment_purchase_plans, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchasePlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchasePlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller has to add the returned root view.
    return ViewDataBinding.<FragmentPurchasePlansBinding>inflateInternal(inflater, R.layout.fragment_purchase_plans, null, false, component);
  }

  @NonNull
  public static FragmentPurchasePlansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchasePlansBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding looked up or created for a view of this layout.
    return (FragmentPurchasePlansBinding)bind(component, view, R.layout.fragment_purchase_plans);
  }
}
