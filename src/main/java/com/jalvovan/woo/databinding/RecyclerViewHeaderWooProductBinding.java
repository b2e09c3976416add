/*
 * Binding holder for the recycler_view_header_woo_product layout. It exposes the plan row and its
 * count, discount, price and product-name text views. It carries three bindable inputs: the
 * product, the recommended-label flag and the purchase view model. The inflate and bind factories
 * end in inflateInternal or bind with this layout id, using the default component when none is
 * given. The subclass's setters decide which views refresh when each input changes.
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

public abstract class RecyclerViewHeaderWooProductBinding extends ViewDataBinding {
  @NonNull
  public final TextView count;

  @NonNull
  public final TextView discount;

  @NonNull
  public final LinearLayout llPlan;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView productName;

  /**
   * Boxed so it can be null. The subclass unboxes it with safeUnbox, so null is treated as false.
   */
  @Bindable
  protected Boolean mIsNeedToShowRecommendedLabel;

  @Bindable
  protected PurchaseViewModel mPurchaseViewModel;

  /**
   * Product whose fields fill the text views. It is also passed to the view model when the plan
   * row is clicked.
   */
  @Bindable
  protected WooProductDto mWooProduct;

  protected RecyclerViewHeaderWooProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView count, TextView discount, LinearLayout llPlan, TextView price,
      TextView productName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.discount = discount;
    this.llPlan = llPlan;
    this.price = price;
    this.productName = productName;
  }

  public abstract void setIsNeedToShowRecommendedLabel(@Nullable Boolean isNeedToShowRecommendedLabel);

  @Nullable
  public Boolean getIsNeedToShowRecommendedLabel() {
    return mIsNeedToShowRecommendedLabel;
  }

  public abstract void setPurchaseViewModel(@Nullable PurchaseViewModel purchaseViewModel);

  @Nullable
  public PurchaseViewModel getPurchaseViewModel() {
    return mPurchaseViewModel;
  }

  /**
   * Implementations mark only the product-driven views dirty, so text colours and backgrounds,
   * which depend on the view model, are not redone.
   */
  public abstract void setWooProduct(@Nullable WooProductDto wooProduct);

  @Nullable
  public WooProductDto getWooProduct() {
    return mWooProduct;
  }

  @NonNull
  public static RecyclerViewHeaderWooProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewHeaderWooProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated header is added to root or only measured against
    // root's layout params.
    return ViewDataBinding.<RecyclerViewHeaderWooProductBinding>inflateInternal(inflater, R.layout.recycler_view_header_woo_product, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewHeaderWooProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewHeaderWooProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back with no parent, and the caller must add it to a container itself.
    return ViewDataBinding.<RecyclerViewHeaderWooProductBinding>inflateInternal(inflater, R.layout.recycler_view_header_woo_product, null, false, component);
  }

  public static RecyclerViewHeaderWooProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewHeaderWooProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecyclerViewHeaderWooProductBinding)bind(component, view, R.layout.recycler_view_header_woo_product);
  }
}
