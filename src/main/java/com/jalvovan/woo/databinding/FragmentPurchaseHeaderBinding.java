/*
 * Declares the binding for the purchase header layout. It exposes the tab layout, the carousel
 * frame and the ViewPager2 as final fields, plus a bindable PurchaseViewModel. Every static
 * inflate and bind overload ends in inflateInternal or bind with
 * R.layout.fragment_purchase_header. The forms without a component argument supply
 * DataBindingUtil.getDefaultComponent(). Setting the view model and refreshing the views is left
 * to the concrete subclass.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalvovan.woo.R;
import com.jalvovan.woo.ui.purchase.PurchaseViewModel;

public abstract class FragmentPurchaseHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout dotsTabLayout;

  @NonNull
  public final FrameLayout flCarouselLayout;

  @NonNull
  public final ViewPager2 vpPurchaseHeaderCarousel;

  /**
   * Holds the model last passed to setPurchaseViewModel; it is null until then and returned as is
   * by the getter.
   */
  @Bindable
  protected PurchaseViewModel mPurchaseViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the subclass
   * passes 1 for the LiveData it watches.
   */
  protected FragmentPurchaseHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout dotsTabLayout, FrameLayout flCarouselLayout,
      ViewPager2 vpPurchaseHeaderCarousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotsTabLayout = dotsTabLayout;
    this.flCarouselLayout = flCarouselLayout;
    this.vpPurchaseHeaderCarousel = vpPurchaseHeaderCarousel;
  }

  public abstract void setPurchaseViewModel(@Nullable PurchaseViewModel purchaseViewModel);

  @Nullable
  public PurchaseViewModel getPurchaseViewModel() {
    return mPurchaseViewModel;
  }

  @NonNull
  public static FragmentPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root, while false uses root only for layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchaseHeaderBinding>inflateInternal(inflater, R.layout.fragment_purchase_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentPurchaseHeaderBinding>inflateInternal(inflater, R.layout.fragment_purchase_header, null, false, component);
  }

  @NonNull
  public static FragmentPurchaseHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchaseHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found or created for a view of this layout.
    return (FragmentPurchaseHeaderBinding)bind(component, view, R.layout.fragment_purchase_header);
  }
}
