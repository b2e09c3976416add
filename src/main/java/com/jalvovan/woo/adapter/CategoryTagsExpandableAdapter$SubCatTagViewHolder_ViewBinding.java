/*
 * Gives a child holder of the expandable category list its flow layout of sub-category tags, found
 * in the row view, and drops that reference on unbind.
 */
package com.jalvovan.woo.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.FlowLayoutWithSubCategoryTags;

public class CategoryTagsExpandableAdapter$SubCatTagViewHolder_ViewBinding implements Unbinder {
  private CategoryTagsExpandableAdapter.SubCatTagViewHolder target;

  public CategoryTagsExpandableAdapter$SubCatTagViewHolder_ViewBinding(
      CategoryTagsExpandableAdapter.SubCatTagViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or if the view is not a
    // FlowLayoutWithSubCategoryTags.
    target.flSubCategoryTags = Utils.findRequiredViewAsType(source, R.id.flSubCategoryTags, "field 'flSubCategoryTags'", FlowLayoutWithSubCategoryTags.class);
  }

  @Override
  public void unbind() {
    CategoryTagsExpandableAdapter.SubCatTagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flSubCategoryTags = null;
  }
}
