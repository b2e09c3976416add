/*
 * Declares the typed handle for the benefits row layout. It exposes two LinearLayouts,
 * llBulletPoints and llPlan, and holds two bindable inputs, a ProductDto and the purchase view
 * model. The concrete subclass implements the setters. The static inflate and bind methods create
 * the handle for the recycler_view_woo_vip_benefits layout or attach it to a view already inflated
 * from it.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.me.productsapi.ProductDto;
import com.jalvovan.woo.ui.purchase.PurchaseViewModel;

public abstract class RecyclerViewWooVipBenefitsBinding extends ViewDataBinding {
  /**
   * The subclass setter only stores this value and sets no dirty bit, so changing it does not
   * refresh the views.
   */
  @Bindable
  protected ProductDto mProductDto;

  /**
   * Supplies the expanded flag that the subclass observes and the handler for taps on the row.
   */
  @Bindable
  protected PurchaseViewModel mPurchaseViewModel;

  /**
   * Made VISIBLE when the benefits are expanded and GONE otherwise.
   */
  public final LinearLayout llBulletPoints;

  public final LinearLayout llPlan;

  /**
   * _localFieldCount is 1 here because the subclass watches one observable, the view model's
   * expanded flag.
   */
  protected RecyclerViewWooVipBenefitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llBulletPoints, LinearLayout llPlan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBulletPoints = llBulletPoints;
    this.llPlan = llPlan;
  }

  public abstract void setProductDto(ProductDto productDto);

  public ProductDto getProductDto() {
    return mProductDto;
  }

  public abstract void setPurchaseViewModel(PurchaseViewModel purchaseViewModel);

  public PurchaseViewModel getPurchaseViewModel() {
    return mPurchaseViewModel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout params. This is how RecyclerView rows
   * are inflated.
   */
  @NonNull
  public static RecyclerViewWooVipBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewWooVipBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewWooVipBenefitsBinding>inflateInternal(inflater, R.layout.recycler_view_woo_vip_benefits, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewWooVipBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewWooVipBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewWooVipBenefitsBinding>inflateInternal(inflater, R.layout.recycler_view_woo_vip_benefits, null, false, component);
  }

  /**
   * Attaches this binding to a view already inflated from the benefits layout.
   */
  public static RecyclerViewWooVipBenefitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewWooVipBenefitsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecyclerViewWooVipBenefitsBinding)bind(component, view, R.layout.recycler_view_woo_vip_benefits);
  }
}
