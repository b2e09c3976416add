/*
 * Butter Knife view binding for FragmentIncentivePurchaseProducts: the constructor finds the
 * pack-discount title TextView and the packs LinearLayout in the inflated source view and stores
 * them on the fragment, and unbind() clears them again.
 */
package com.jalvovan.woo.fragment.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class FragmentIncentivePurchaseProducts_ViewBinding implements Unbinder {
  private FragmentIncentivePurchaseProducts target;

  public FragmentIncentivePurchaseProducts_ViewBinding(FragmentIncentivePurchaseProducts target,
      View source) {
    this.target = target;

    target.tvDiscountOnPacksTitle = Utils.findRequiredViewAsType(source, R.id.tvDiscountOnPacksTitle, "field 'tvDiscountOnPacksTitle'", TextView.class);
    target.containerPacks = Utils.findRequiredViewAsType(source, R.id.containerPacks, "field 'containerPacks'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FragmentIncentivePurchaseProducts target = this.target;
    // A second unbind() call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDiscountOnPacksTitle = null;
    target.containerPacks = null;
  }
}
