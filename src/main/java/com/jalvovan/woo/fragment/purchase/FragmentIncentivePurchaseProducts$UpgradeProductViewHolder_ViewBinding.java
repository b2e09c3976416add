/*
 * Binds the title, count, label, per-unit price and upgrade button of an upgrade row into an
 * UpgradeProductViewHolder and nulls them on unbind. Every lookup is a required one, so a missing
 * view or one that is not a TextView makes the constructor fail.
 */
package com.jalvovan.woo.fragment.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class FragmentIncentivePurchaseProducts$UpgradeProductViewHolder_ViewBinding implements Unbinder {
  private FragmentIncentivePurchaseProducts.UpgradeProductViewHolder target;

  public FragmentIncentivePurchaseProducts$UpgradeProductViewHolder_ViewBinding(FragmentIncentivePurchaseProducts.UpgradeProductViewHolder target,
      View source) {
    this.target = target;

    target.tvUpgradeTitle = Utils.findRequiredViewAsType(source, R.id.tvUpgradeTitle, "field 'tvUpgradeTitle'", TextView.class);
    target.tvProductUnitCount = Utils.findRequiredViewAsType(source, R.id.tvProductUnitCount, "field 'tvProductUnitCount'", TextView.class);
    target.tvProductLabel = Utils.findRequiredViewAsType(source, R.id.tvProductLabel, "field 'tvProductLabel'", TextView.class);
    target.tvProductPerUnitCost = Utils.findRequiredViewAsType(source, R.id.tvProductPricePerUnit, "field 'tvProductPerUnitCost'", TextView.class);
    // The view with id btnUpgrade is bound as a TextView, so its layout element must be a TextView
    // or a subclass of it.
    target.upgradeButton = Utils.findRequiredViewAsType(source, R.id.btnUpgrade, "field 'upgradeButton'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentIncentivePurchaseProducts.UpgradeProductViewHolder target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpgradeTitle = null;
    target.tvProductUnitCount = null;
    target.tvProductLabel = null;
    target.tvProductPerUnitCost = null;
    target.upgradeButton = null;
  }
}
