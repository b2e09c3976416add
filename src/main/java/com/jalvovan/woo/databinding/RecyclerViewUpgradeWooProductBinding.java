/*
 * Binding holder for the recycler_view_upgrade_woo_product layout. It exposes the plan row and its
 * count, price and product-name text views, fed by two bindable inputs: a WooProductDto and a
 * PurchaseViewModel. Compared with the header binding, it has no discount view and no
 * recommended-label flag. Every inflate and bind overload resolves to this layout id, using
 * DataBindingUtil's default component when none is passed. Both setters are abstract, so a
 * concrete subclass decides how each new value triggers a rebind.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.ui.purchase.PurchaseViewModel;

public abstract class RecyclerViewUpgradeWooProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout llPlan;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productName;

  /**
   * May be null. It is returned by getPurchaseViewModel and assigned only through the subclass's
   * implementation of the setter.
   */
  @Bindable
  protected PurchaseViewModel mPurchaseViewModel;

  /**
   * Product shown in this row. The setter's annotation permits null.
   */
  @Bindable
  protected WooProductDto mWooProduct;

  protected RecyclerViewUpgradeWooProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView count, LinearLayout llPlan, TextView price,
      TextView productName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.llPlan = llPlan;
    this.price = price;
    this.productName = productName;
  }

  /**
   * Abstract, so how storing a new model marks views dirty is defined by the subclass.
   */
  public abstract void setPurchaseViewModel(@Nullable PurchaseViewModel purchaseViewModel);

  @Nullable
  public PurchaseViewModel getPurchaseViewModel() {
    return mPurchaseViewModel;
  }

  public abstract void setWooProduct(@Nullable WooProductDto wooProduct);

  @Nullable
  public WooProductDto getWooProduct() {
    return mWooProduct;
  }

  @NonNull
  public static RecyclerViewUpgradeWooProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewUpgradeWooProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given component. Whether the view joins root depends on attachToRoot.
    return ViewDataBinding.<RecyclerViewUpgradeWooProductBinding>inflateInternal(inflater, R.layout.recycler_view_upgrade_woo_product, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewUpgradeWooProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewUpgradeWooProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation, so the caller must add the returned root view to a container.
    return ViewDataBinding.<RecyclerViewUpgradeWooProductBinding>inflateInternal(inflater, R.layout.recycler_view_upgrade_woo_product, null, false, component);
  }

  public static RecyclerViewUpgradeWooProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewUpgradeWooProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing view of this layout. The cast holds because bind is given this layout's
    // id.
    return (RecyclerViewUpgradeWooProductBinding)bind(component, view, R.layout.recycler_view_upgrade_woo_product);
  }
}
