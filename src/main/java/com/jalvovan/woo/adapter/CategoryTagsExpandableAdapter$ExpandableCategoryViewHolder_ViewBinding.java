/*
 * Connects a category group holder to its row views: the tag title text, the card that wraps it
 * and the section header text. Each lookup needs the id to exist with the expected type, and
 * unbind clears all three fields and can run only once.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class CategoryTagsExpandableAdapter$ExpandableCategoryViewHolder_ViewBinding implements Unbinder {
  private CategoryTagsExpandableAdapter.ExpandableCategoryViewHolder target;

  public CategoryTagsExpandableAdapter$ExpandableCategoryViewHolder_ViewBinding(
      CategoryTagsExpandableAdapter.ExpandableCategoryViewHolder target, View source) {
    this.target = target;

    target.tvExpandableTag = Utils.findRequiredViewAsType(source, R.id.tvExpandableTag, "field 'tvExpandableTag'", TextView.class);
    // Checked as a CardView, so the layout must use that class or a subclass for this id.
    target.catCardView = Utils.findRequiredViewAsType(source, R.id.catCardView, "field 'catCardView'", CardView.class);
    target.tvCatHeader = Utils.findRequiredViewAsType(source, R.id.tvCatHeader, "field 'tvCatHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryTagsExpandableAdapter.ExpandableCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpandableTag = null;
    target.catCardView = null;
    // Clearing the fields lets the views be released even while the holder object is still in use.
    target.tvCatHeader = null;
  }
}
