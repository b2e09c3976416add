/*
 * Binds the views of one payment-mode row to a PaymentModeViewHolder and later clears them again.
 * The constructor looks up each view by its id in the inflated row and stores it in the holder's
 * fields. ButterKnife's required-view lookups fail at once if the layout lacks an id or the view
 * has a different type. unbind reverses this field by field.
 */
package com.jalvovan.woo.fragment.purchase;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class FragmentPurchaseOptions$PaymentModeViewHolder_ViewBinding implements Unbinder {
  private FragmentPurchaseOptions.PaymentModeViewHolder target;

  /**
   * Called through ButterKnife.bind(holder, view) in the holder's constructor, so the source
   * passed here must be the inflated row layout.
   */
  public FragmentPurchaseOptions$PaymentModeViewHolder_ViewBinding(
      FragmentPurchaseOptions.PaymentModeViewHolder target, View source) {
    this.target = target;

    target.ivPaymentIcon = Utils.findRequiredViewAsType(source, R.id.ivPaymentIcon, "field 'ivPaymentIcon'", ImageView.class);
    target.ctvPaymentMode = Utils.findRequiredViewAsType(source, R.id.ctvPaymentMode, "field 'ctvPaymentMode'", CheckedTextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvPayBtn = Utils.findRequiredViewAsType(source, R.id.tvPayBtn, "field 'tvPayBtn'", TextView.class);
    target.tvPaymentModeBottom = Utils.findRequiredViewAsType(source, R.id.tvPaymentModeBottom, "field 'tvPaymentModeBottom'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.containerPay = Utils.findRequiredView(source, R.id.containerPay, "field 'containerPay'");
  }

  /**
   * May run only once: the first call nulls the stored target, so a second call finds it null and
   * throws instead of clearing the fields twice.
   */
  @Override
  public void unbind() {
    FragmentPurchaseOptions.PaymentModeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPaymentIcon = null;
    target.ctvPaymentMode = null;
    target.tvDiscount = null;
    target.tvPayBtn = null;
    target.tvPaymentModeBottom = null;
    target.viewDivider = null;
    target.progressBar = null;
    target.containerPay = null;
  }
}
