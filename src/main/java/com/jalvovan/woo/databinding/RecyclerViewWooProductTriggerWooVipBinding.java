/*
 * Declares the typed handle for one product row layout: it exposes three views from that layout
 * and holds four bindable inputs, which are a product, the purchase view model and two Boolean
 * flags. It also offers static inflate and bind entry points. The setters are abstract, and the
 * concrete subclass stores each value, marks it dirty and schedules a rebind. The getters here
 * only return the last stored value, which is null until a setter has run.
 */
package com.jalvovan.woo.databinding;

import android.annotation.SuppressLint;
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

/**
 * Lint is told not to report use of restricted library APIs, such as inflateInternal and the
 * protected bind call below.
 */
@SuppressLint("RestrictedApi")
public abstract class RecyclerViewWooProductTriggerWooVipBinding extends ViewDataBinding {
  /**
   * Product shown in the row. The subclass also hands it to the view model when the plan area is
   * tapped.
   */
  @Bindable
  protected WooProductDto mWooProduct;

  @Bindable
  protected PurchaseViewModel mPurchaseViewModel;

  /**
   * Boxed and nullable. The subclass unboxes a null value as false, so an unset flag hides the
   * recommended label.
   */
  @Bindable
  protected Boolean mIsNeedToShowRecommendedLabel;

  /**
   * Also nullable. When the subclass unboxes it, null counts as false, which selects the non-VIP
   * padding and hides the VIP image.
   */
  @Bindable
  protected Boolean mIsWooVIPPlan;

  public final TextView discount;

  public final LinearLayout llPlan;

  public final TextView productName;

  /**
   * The subclass pulls the root and the three child views from its mapped view array.
   * _localFieldCount is the number of observable fields it watches, which is zero for this layout.
   */
  protected RecyclerViewWooProductTriggerWooVipBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView discount, LinearLayout llPlan, TextView productName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discount = discount;
    this.llPlan = llPlan;
    this.productName = productName;
  }

  public abstract void setWooProduct(WooProductDto wooProduct);

  public WooProductDto getWooProduct() {
    return mWooProduct;
  }

  public abstract void setPurchaseViewModel(PurchaseViewModel purchaseViewModel);

  public PurchaseViewModel getPurchaseViewModel() {
    return mPurchaseViewModel;
  }

  public abstract void setIsNeedToShowRecommendedLabel(Boolean isNeedToShowRecommendedLabel);

  public Boolean getIsNeedToShowRecommendedLabel() {
    return mIsNeedToShowRecommendedLabel;
  }

  public abstract void setIsWooVIPPlan(Boolean isWooVIPPlan);

  public Boolean getIsWooVIPPlan() {
    return mIsWooVIPPlan;
  }

  /**
   * Uses the default binding component. For a RecyclerView row, pass the parent as root and
   * attachToRoot as false, so the parent supplies layout params without the view being added to
   * it.
   */
  @NonNull
  public static RecyclerViewWooProductTriggerWooVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewWooProductTriggerWooVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewWooProductTriggerWooVipBinding>inflateInternal(inflater, R.layout.recycler_view_woo_product_trigger_woo_vip, root, attachToRoot, component);
  }

  /**
   * No parent is given here, so the root view gets no layout params from a container.
   */
  @NonNull
  public static RecyclerViewWooProductTriggerWooVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewWooProductTriggerWooVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewWooProductTriggerWooVipBinding>inflateInternal(inflater, R.layout.recycler_view_woo_product_trigger_woo_vip, null, false, component);
  }

  /**
   * Attaches this binding to a view that was already inflated from the same layout.
   */
  public static RecyclerViewWooProductTriggerWooVipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewWooProductTriggerWooVipBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecyclerViewWooProductTriggerWooVipBinding)bind(component, view, R.layout.recycler_view_woo_product_trigger_woo_vip);
  }
}
