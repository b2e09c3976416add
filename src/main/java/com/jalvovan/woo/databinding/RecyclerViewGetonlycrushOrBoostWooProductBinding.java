/*
 * Binding holder for the recycler_view_getonlycrush_or_boost_woo_product layout. It exposes the
 * crush-or-boost image and the clickable row as final fields, and holds one bindable
 * PurchaseViewModel. Every inflate and bind factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that single layout id. When the caller passes no component,
 * DataBindingUtil.getDefaultComponent() is used instead. Storing the model and scheduling a rebind
 * are left to the concrete subclass's setPurchaseViewModel.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.R;
import com.jalvovan.woo.ui.purchase.PurchaseViewModel;

public abstract class RecyclerViewGetonlycrushOrBoostWooProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCrushOrBoost;

  @NonNull
  public final LinearLayout llGetOnlyCrushesOrBoost;

  /**
   * Assigned by the subclass's setPurchaseViewModel, which also announces the change with
   * notifyPropertyChanged. Null is allowed and is returned as is by the getter.
   */
  @Bindable
  protected PurchaseViewModel mPurchaseViewModel;

  protected RecyclerViewGetonlycrushOrBoostWooProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCrushOrBoost, LinearLayout llGetOnlyCrushesOrBoost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCrushOrBoost = ivCrushOrBoost;
    this.llGetOnlyCrushesOrBoost = llGetOnlyCrushesOrBoost;
  }

  /**
   * Implementations must store the model and request a rebind. Null is accepted, and then clicks
   * on the row have nothing to forward to.
   */
  public abstract void setPurchaseViewModel(@Nullable PurchaseViewModel purchaseViewModel);

  @Nullable
  public PurchaseViewModel getPurchaseViewModel() {
    return mPurchaseViewModel;
  }

  @NonNull
  public static RecyclerViewGetonlycrushOrBoostWooProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewGetonlycrushOrBoostWooProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout is inflated against root's layout params, and it is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<RecyclerViewGetonlycrushOrBoostWooProductBinding>inflateInternal(inflater, R.layout.recycler_view_getonlycrush_or_boost_woo_product, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewGetonlycrushOrBoostWooProductBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewGetonlycrushOrBoostWooProductBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view comes back detached, with no layout params from a parent.
    return ViewDataBinding.<RecyclerViewGetonlycrushOrBoostWooProductBinding>inflateInternal(inflater, R.layout.recycler_view_getonlycrush_or_boost_woo_product, null, false, component);
  }

  public static RecyclerViewGetonlycrushOrBoostWooProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewGetonlycrushOrBoostWooProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view of this layout. The cast holds because bind is given this
    // layout's id.
    return (RecyclerViewGetonlycrushOrBoostWooProductBinding)bind(component, view, R.layout.recycler_view_getonlycrush_or_boost_woo_product);
  }
}
