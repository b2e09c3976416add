/*
 * Finds the title and description text views of a personal-information row holder in its row view
 * and stores them in the holder, then clears those fields on unbind so the holder stops
 * referencing the views.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class AdapterPersonalInformation$InfoViewHolder_ViewBinding implements Unbinder {
  private AdapterPersonalInformation.InfoViewHolder target;

  public AdapterPersonalInformation$InfoViewHolder_ViewBinding(
      AdapterPersonalInformation.InfoViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name is used in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterPersonalInformation.InfoViewHolder target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
  }
}
