/*
 * Holds typed references to the views of the lazypay intro layout: two text views, the main
 * container, an OTP layout with its OTP entry view, and a success layout with its image. No
 * bindable variables are declared, so this binding carries no view model state and needs no
 * rebinding logic of its own. Static factories inflate R.layout.activity_lazypay_intro or bind an
 * already inflated root, and return the subclass registered for that layout.
 */
package com.jalvovan.woo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvovan.woo.R;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class ActivityLazypayIntroBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirmOtp;

  @NonNull
  public final TextView btnVerifyOTP;

  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final RelativeLayout otpLayout;

  /**
   * Typed as the library's OtpTextView, so callers can use its own methods without casting.
   */
  @NonNull
  public final OtpTextView otpTextView;

  @NonNull
  public final ImageView success;

  @NonNull
  public final RelativeLayout successLayout;

  /**
   * Only stores each view once in its final field; with no variables declared there is nothing
   * else to set up.
   */
  protected ActivityLazypayIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnConfirmOtp, TextView btnVerifyOTP, LinearLayout llMainLayout,
      RelativeLayout otpLayout, OtpTextView otpTextView, ImageView success,
      RelativeLayout successLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirmOtp = btnConfirmOtp;
    this.btnVerifyOTP = btnVerifyOTP;
    this.llMainLayout = llMainLayout;
    this.otpLayout = otpLayout;
    this.otpTextView = otpTextView;
    this.success = success;
    this.successLayout = successLayout;
  }

  @NonNull
  public static ActivityLazypayIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the parent only lends layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLazypayIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here or in the two-argument variant, both keyed on
    // R.layout.activity_lazypay_intro.
    return ViewDataBinding.<ActivityLazypayIntroBinding>inflateInternal(inflater, R.layout.activity_lazypay_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLazypayIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLazypayIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the root comes back detached, for the caller to attach, for example
    // with setContentView.
    return ViewDataBinding.<ActivityLazypayIntroBinding>inflateInternal(inflater, R.layout.activity_lazypay_intro, null, false, component);
  }

  public static ActivityLazypayIntroBinding bind(@NonNull View view) {
    // Expects view to be the root of an already inflated activity_lazypay_intro layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLazypayIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if the layout registered for view is not this one.
    return (ActivityLazypayIntroBinding)bind(component, view, R.layout.activity_lazypay_intro);
  }
}
