/*
 * Connects the five views of a redemption row, four text views and the redeem button, to the
 * holder's fields, and undoes that on unbind. The fields are filled once, when the holder is
 * constructed, so every later bind reuses the same view objects.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class RedemptionAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private RedemptionAdapter.InfoViewHolder target;

  public RedemptionAdapter$InfoViewHolder_ViewBinding(RedemptionAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // Lookups are by resource id, with the field name as message text; a missing or mistyped view
    // throws here, while the holder is being built.
    target.textViewWishesCount = Utils.findRequiredViewAsType(source, R.id.textViewWishesCount, "field 'textViewWishesCount'", TextView.class);
    target.textViewCrushesCount = Utils.findRequiredViewAsType(source, R.id.textViewCrushesCount, "field 'textViewCrushesCount'", TextView.class);
    target.textViewType = Utils.findRequiredViewAsType(source, R.id.textViewType, "field 'textViewType'", TextView.class);
    target.textViewPriceUnit = Utils.findRequiredViewAsType(source, R.id.textViewPriceUnit, "field 'textViewPriceUnit'", TextView.class);
    target.buttonRedeem = Utils.findRequiredViewAsType(source, R.id.buttonRedeem, "field 'buttonRedeem'", Button.class);
  }

  @Override
  public void unbind() {
    RedemptionAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewWishesCount = null;
    target.textViewCrushesCount = null;
    target.textViewType = null;
    target.textViewPriceUnit = null;
    target.buttonRedeem = null;
  }
}
