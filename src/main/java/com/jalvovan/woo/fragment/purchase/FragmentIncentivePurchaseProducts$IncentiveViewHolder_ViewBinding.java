/*
 * Binds the incentive card's two text views into an IncentiveViewHolder by id and nulls them again
 * on unbind. The constructor must run first, and unbind may run once per binding.
 */
package com.jalvovan.woo.fragment.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class FragmentIncentivePurchaseProducts$IncentiveViewHolder_ViewBinding implements Unbinder {
  private FragmentIncentivePurchaseProducts.IncentiveViewHolder target;

  public FragmentIncentivePurchaseProducts$IncentiveViewHolder_ViewBinding(FragmentIncentivePurchaseProducts.IncentiveViewHolder target,
      View source) {
    this.target = target;

    target.tvIncentiveText = Utils.findRequiredViewAsType(source, R.id.tvIncentiveText, "field 'tvIncentiveText'", TextView.class);
    target.tvIncentivePrice = Utils.findRequiredViewAsType(source, R.id.tvIncentivePrice, "field 'tvIncentivePrice'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentIncentivePurchaseProducts.IncentiveViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIncentiveText = null;
    target.tvIncentivePrice = null;
  }
}
