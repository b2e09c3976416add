/*
 * Finds the tvTag view in a tag row and stores it in the holder's tvUnselectedTag field. unbind
 * nulls that field and throws if the binding was already cleared.
 */
package com.jalvovan.woo.adapter.profileWizard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class AdapterUnselectedTags$TagViewHolder_ViewBinding implements Unbinder {
  private AdapterUnselectedTags.TagViewHolder target;

  public AdapterUnselectedTags$TagViewHolder_ViewBinding(AdapterUnselectedTags.TagViewHolder target,
      View source) {
    this.target = target;

    target.tvUnselectedTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvUnselectedTag'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterUnselectedTags.TagViewHolder target = this.target;
    // The target becomes null after the first unbind, so repeating it fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnselectedTag = null;
  }
}
