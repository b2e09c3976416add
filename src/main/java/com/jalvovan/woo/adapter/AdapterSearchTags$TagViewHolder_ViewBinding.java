/*
 * Looks up the single tag text view of a search-tag row holder and nulls it again on unbind, which
 * may run only once; a second call throws IllegalStateException.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class AdapterSearchTags$TagViewHolder_ViewBinding implements Unbinder {
  private AdapterSearchTags.TagViewHolder target;

  public AdapterSearchTags$TagViewHolder_ViewBinding(AdapterSearchTags.TagViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no TextView with this id.
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterSearchTags.TagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
