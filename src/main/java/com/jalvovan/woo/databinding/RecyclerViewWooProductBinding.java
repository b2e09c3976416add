/*
 * Declares the view fields and bindable variables for the recycler_view_woo_product layout, plus
 * the static entry points that build a binding for it. The inflate and bind overloads without a
 * component fall back to DataBindingUtil's default component. The deprecated overloads take the
 * component explicitly and hand it, with the layout id, to ViewDataBinding. Variable setters are
 * abstract, so the subclass that locates the views also decides how a new value marks the binding
 * dirty; getters just return the stored field.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerViewWooProductBinding extends ViewDataBinding {
  // fields
  @NonNull
  public final android.widget.TextView count;
  @NonNull
  public final android.widget.TextView discount;
  @NonNull
  public final android.widget.LinearLayout llPlan;
  @NonNull
  public final android.widget.TextView price;
  @NonNull
  public final android.widget.TextView productName;
  // variables
  @Bindable
  protected com.jalvovan.woo.ui.purchase.PurchaseViewModel mPurchaseViewModel;
  @Bindable
  protected com.jalvovan.woo.network.model.me.productsapi.WooProductDto mWooProduct;
  /**
   * Boxed so it can stay null before it is set; the subclass reads both Boolean flags through
   * safeUnbox, which turns null into false.
   */
  @Bindable
  protected java.lang.Boolean mIsWooVIPPlan;
  @Bindable
  protected java.lang.Boolean mIsNeedToShowRecommendedLabel;

  /**
   * Receives views already located by the subclass, in the order count, discount, llPlan, price,
   * productName, and keeps them in final public fields. _localFieldCount tells the base class how
   * many observable fields the subclass tracks.
   */
  protected RecyclerViewWooProductBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull android.widget.TextView count,
      @NonNull android.widget.TextView discount, @NonNull android.widget.LinearLayout llPlan,
      @NonNull android.widget.TextView price, @NonNull android.widget.TextView productName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.count = count;
    this.discount = discount;
    this.llPlan = llPlan;
    this.price = price;
    this.productName = productName;
  }

  public abstract void setPurchaseViewModel(@Nullable com.jalvovan.woo.ui.purchase.PurchaseViewModel purchaseViewModel);
  /**
   * Each getter returns whatever its setter last stored, or null if that setter has not run.
   */
  @Nullable
  public com.jalvovan.woo.ui.purchase.PurchaseViewModel getPurchaseViewModel() {
    return mPurchaseViewModel;
  }

  public abstract void setWooProduct(@Nullable com.jalvovan.woo.network.model.me.productsapi.WooProductDto wooProduct);
  @Nullable
  public com.jalvovan.woo.network.model.me.productsapi.WooProductDto getWooProduct() {
    return mWooProduct;
  }

  public abstract void setIsNeedToShowRecommendedLabel(@Nullable java.lang.Boolean isNeedToShowRecommendedLabel);
  @Nullable
  public java.lang.Boolean getIsNeedToShowRecommendedLabel() {
    return mIsNeedToShowRecommendedLabel;
  }

  public abstract void setIsWooVIPPlan(@Nullable java.lang.Boolean isWooVIPPlan);
  @Nullable
  public java.lang.Boolean getIsWooVIPPlan() {
    return mIsWooVIPPlan;
  }

  /**
   * Delegates to the deprecated overload with DataBindingUtil's default component, so callers
   * don't need to supply one.
   */
  @NonNull
  public static RecyclerViewWooProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RecyclerViewWooProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<RecyclerViewWooProductBinding>inflateInternal(inflater, com.jalvovan.woo.R.layout.recycler_view_woo_product, root, attachToRoot, component);
  }
  /**
   * Inflates with no parent and without attaching; the caller is responsible for adding the root
   * view to a hierarchy.
   */
  @NonNull
  public static RecyclerViewWooProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RecyclerViewWooProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<RecyclerViewWooProductBinding>inflateInternal(inflater, com.jalvovan.woo.R.layout.recycler_view_woo_product, null, false, component);
  }
  /**
   * For a view already inflated from recycler_view_woo_product; the cast assumes the binding found
   * for that layout is of this type.
   */
  @NonNull
  public static RecyclerViewWooProductBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static RecyclerViewWooProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerViewWooProductBinding)bind(component, view, com.jalvovan.woo.R.layout.recycler_view_woo_product);
  }
}
