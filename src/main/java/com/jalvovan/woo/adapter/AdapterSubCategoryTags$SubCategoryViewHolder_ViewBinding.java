/*
 * Fills a sub-category row holder with its category and sub-category text views and its divider
 * from the row layout, and nulls all three on unbind so the holder no longer references them.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class AdapterSubCategoryTags$SubCategoryViewHolder_ViewBinding implements Unbinder {
  private AdapterSubCategoryTags.SubCategoryViewHolder target;

  public AdapterSubCategoryTags$SubCategoryViewHolder_ViewBinding(
      AdapterSubCategoryTags.SubCategoryViewHolder target, View source) {
    this.target = target;

    target.tvCatName = Utils.findRequiredViewAsType(source, R.id.tvCatName, "field 'tvCatName'", TextView.class);
    target.tvSubCatName = Utils.findRequiredViewAsType(source, R.id.tvSubCatName, "field 'tvSubCatName'", TextView.class);
    // The divider is looked up as a plain View with no type check, unlike the two TextViews above
    // it.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    AdapterSubCategoryTags.SubCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCatName = null;
    target.tvSubCatName = null;
    target.divider = null;
  }
}
