/*
 * Binds the three TextView fields of a WishesAdapter.InfoViewHolder from an item view by id, and
 * clears them again in unbind. The constructor throws if a view is missing or has the wrong type,
 * and unbind may be called at most once per binding.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class WishesAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private WishesAdapter.InfoViewHolder target;

  public WishesAdapter$InfoViewHolder_ViewBinding(WishesAdapter.InfoViewHolder target, View source) {
    this.target = target;

    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.textViewInfo, "field 'textViewInfo'", TextView.class);
    target.textViewWishesCount = Utils.findRequiredViewAsType(source, R.id.textViewWishesCount, "field 'textViewWishesCount'", TextView.class);
  }

  @Override
  public void unbind() {
    WishesAdapter.InfoViewHolder target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.textViewInfo = null;
    target.textViewWishesCount = null;
  }
}
