/*
 * Generated Butter Knife binding that looks up the seven views the payment-options header needs
 * and stores them on the fragment's package-visible fields. unbind() nulls them all and fails if
 * it is called twice. A view that is missing from the layout, or one of the wrong type, makes the
 * constructor throw.
 */
package com.jalvovan.woo.fragment.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class FragmentPurchaseHeaderForPaymentOptions_ViewBinding implements Unbinder {
  private FragmentPurchaseHeaderForPaymentOptions target;

  public FragmentPurchaseHeaderForPaymentOptions_ViewBinding(
      FragmentPurchaseHeaderForPaymentOptions target, View source) {
    this.target = target;

    target.rlPurchaseHeader = Utils.findRequiredViewAsType(source, R.id.rlPurchaseHeader, "field 'rlPurchaseHeader'", RelativeLayout.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tvPurchaseTitleForPaymentOptions, "field 'tvHeaderTitle'", TextView.class);
    target.mPurchaseOptionsLinearLayout = Utils.findRequiredViewAsType(source, R.id.llPurchaseOptionsLinearLayout, "field 'mPurchaseOptionsLinearLayout'", LinearLayout.class);
    target.mContainerCarouselIndicator = Utils.findRequiredViewAsType(source, R.id.llPageIndicator, "field 'mContainerCarouselIndicator'", LinearLayout.class);
    target.vpPurchaseHeaderCarouselForPaymentOptions = Utils.findRequiredViewAsType(source, R.id.vpPurchaseHeaderCarouselForPaymentOptions, "field 'vpPurchaseHeaderCarouselForPaymentOptions'", ViewPager.class);
    target.ivBackButton = Utils.findRequiredViewAsType(source, R.id.ivBackBtn, "field 'ivBackButton'", ImageView.class);
    // The divider is used only as a plain View, so it is fetched without a type check.
    target.mDividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'mDividerView'");
  }

  @Override
  public void unbind() {
    FragmentPurchaseHeaderForPaymentOptions target = this.target;
    // target is cleared before the fields, so a second call fails instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPurchaseHeader = null;
    target.tvHeaderTitle = null;
    target.mPurchaseOptionsLinearLayout = null;
    target.mContainerCarouselIndicator = null;
    target.vpPurchaseHeaderCarouselForPaymentOptions = null;
    target.ivBackButton = null;
    target.mDividerView = null;
  }
}
