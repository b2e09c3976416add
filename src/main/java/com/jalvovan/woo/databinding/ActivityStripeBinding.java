/*
 * Abstract binding for a layout with no variables and no exposed views, offering the standard
 * factories: inflate with or without a parent, or bind an already inflated root. The
 * non-deprecated overloads supply DataBindingUtil's default component and defer to the deprecated
 * ones. Those call ViewDataBinding's inflateInternal or bind with the layout id.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.R;

/**
 * Binding for R.layout.activity_stripe. The layout declares no variables and no view is named in
 * code, so the binding only holds the root.
 */
public abstract class ActivityStripeBinding extends ViewDataBinding {

  /**
   * _localFieldCount is the number of observed fields, and the subclass passes 0.
   */
  protected ActivityStripeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only lends layout parameters to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStripeBinding>inflateInternal(inflater, R.layout.activity_stripe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityStripeBinding>inflateInternal(inflater, R.layout.activity_stripe, null, false, component);
  }

  public static ActivityStripeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated copy of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStripeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStripeBinding)bind(component, view, R.layout.activity_stripe);
  }
}
