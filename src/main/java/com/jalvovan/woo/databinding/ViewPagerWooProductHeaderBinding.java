/*
 * Declares the binding for a product header page. It exposes the caption TextView and the
 * SimpleDraweeView image, and holds three bindable values: a base URL string, a carousel DTO and
 * the purchase view model. Setters are abstract so the subclass can handle each change, and the
 * getters return the last stored values. inflate builds the view_pager_woo_product_header layout,
 * and bind wraps a view already inflated from it.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.me.productsapi.CarousalDto;
import com.jalvovan.woo.ui.purchase.PurchaseViewModel;

public abstract class ViewPagerWooProductHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView carausalText;

  @NonNull
  public final SimpleDraweeView ivCarousel;

  /**
   * The subclass setter only stores this value, so changing it schedules no refresh.
   */
  @Bindable
  protected String mBaseUrl;

  @Bindable
  protected CarousalDto mCarousalDto;

  @Bindable
  protected PurchaseViewModel mPurchaseViewModel;

  /**
   * The subclass passes the caption view and then the image view, both taken from its mapped view
   * array.
   */
  protected ViewPagerWooProductHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView carausalText, SimpleDraweeView ivCarousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carausalText = carausalText;
    this.ivCarousel = ivCarousel;
  }

  public abstract void setBaseUrl(@Nullable String baseUrl);

  @Nullable
  public String getBaseUrl() {
    return mBaseUrl;
  }

  public abstract void setCarousalDto(@Nullable CarousalDto carousalDto);

  @Nullable
  public CarousalDto getCarousalDto() {
    return mCarousalDto;
  }

  public abstract void setPurchaseViewModel(@Nullable PurchaseViewModel purchaseViewModel);

  @Nullable
  public PurchaseViewModel getPurchaseViewModel() {
    return mPurchaseViewModel;
  }

  @NonNull
  public static ViewPagerWooProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout params, and attachToRoot decides
    // whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerWooProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewPagerWooProductHeaderBinding>inflateInternal(inflater, R.layout.view_pager_woo_product_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPagerWooProductHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerWooProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewPagerWooProductHeaderBinding>inflateInternal(inflater, R.layout.view_pager_woo_product_header, null, false, component);
  }

  public static ViewPagerWooProductHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerWooProductHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view whose layout is view_pager_woo_product_header.
    return (ViewPagerWooProductHeaderBinding)bind(component, view, R.layout.view_pager_woo_product_header);
  }
}
