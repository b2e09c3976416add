/*
 * Fills the title, options container and divider fields of a FragmentPurchaseOptions from its
 * inflated layout and clears them in unbind; no clicks are bound.
 */
package com.jalvovan.woo.fragment.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class FragmentPurchaseOptions_ViewBinding implements Unbinder {
  private FragmentPurchaseOptions target;

  public FragmentPurchaseOptions_ViewBinding(FragmentPurchaseOptions target, View source) {
    this.target = target;

    target.tvPaymentModesTitle = Utils.findRequiredViewAsType(source, R.id.tvPaymentModesTitle, "field 'tvPaymentModesTitle'", TextView.class);
    target.containerPaymentOptions = Utils.findRequiredViewAsType(source, R.id.containerPaymentOptions, "field 'containerPaymentOptions'", LinearLayout.class);
    // The divider is taken as a plain View with no cast, so a view of any type with that id
    // satisfies it.
    target.topViewDivider = Utils.findRequiredView(source, R.id.topViewDivider, "field 'topViewDivider'");
  }

  @Override
  public void unbind() {
    FragmentPurchaseOptions target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaymentModesTitle = null;
    target.containerPaymentOptions = null;
    target.topViewDivider = null;
  }
}
