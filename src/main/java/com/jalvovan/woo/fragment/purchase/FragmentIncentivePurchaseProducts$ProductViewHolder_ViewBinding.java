/*
 * Binds the six text views of a product pack row into a ProductViewHolder and nulls them all on
 * unbind. Each view is looked up by id in the source view and must exist there as a TextView, or
 * the constructor fails. The constructor must run first, and unbind may run once.
 */
package com.jalvovan.woo.fragment.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class FragmentIncentivePurchaseProducts$ProductViewHolder_ViewBinding implements Unbinder {
  private FragmentIncentivePurchaseProducts.ProductViewHolder target;

  public FragmentIncentivePurchaseProducts$ProductViewHolder_ViewBinding(FragmentIncentivePurchaseProducts.ProductViewHolder target,
      View source) {
    this.target = target;

    target.tvGlobeProductLabel = Utils.findRequiredViewAsType(source, R.id.tvGlobeProductLabel, "field 'tvGlobeProductLabel'", TextView.class);
    target.tvProductUnitCount = Utils.findRequiredViewAsType(source, R.id.tvProductUnitCount, "field 'tvProductUnitCount'", TextView.class);
    target.tvProductLabel = Utils.findRequiredViewAsType(source, R.id.tvProductLabel, "field 'tvProductLabel'", TextView.class);
    // The field tvProductPerUnitCost is filled from the view with id tvProductPricePerUnit, so
    // renaming either side must keep this pairing.
    target.tvProductPerUnitCost = Utils.findRequiredViewAsType(source, R.id.tvProductPricePerUnit, "field 'tvProductPerUnitCost'", TextView.class);
    target.tvProductDiscount = Utils.findRequiredViewAsType(source, R.id.tvProductDiscount, "field 'tvProductDiscount'", TextView.class);
    target.tvPopular = Utils.findRequiredViewAsType(source, R.id.tvPopular, "field 'tvPopular'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentIncentivePurchaseProducts.ProductViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGlobeProductLabel = null;
    target.tvProductUnitCount = null;
    target.tvProductLabel = null;
    target.tvProductPerUnitCost = null;
    target.tvProductDiscount = null;
    target.tvPopular = null;
  }
}
