/*
 * Binds the three header views of a ViewHolderProfileHeader by looking up each resource id inside
 * the source view and writing it into the holder's fields. unbind later clears those fields and
 * the stored target.
 */
package com.jalvovan.woo.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class AdapterCrushDashboard$ViewHolderProfileHeader_ViewBinding implements Unbinder {
  private AdapterCrushDashboard.ViewHolderProfileHeader target;

  public AdapterCrushDashboard$ViewHolderProfileHeader_ViewBinding(
      AdapterCrushDashboard.ViewHolderProfileHeader target, View source) {
    this.target = target;

    target.ivIconBoosted = Utils.findRequiredViewAsType(source, R.id.ivIconBoosted, "field 'ivIconBoosted'", ImageView.class);
    target.tvHeaderLabel = Utils.findRequiredViewAsType(source, R.id.tvLabelWhileBoostedNonBoosted, "field 'tvHeaderLabel'", TextView.class);
    target.llCrushListItem = Utils.findRequiredViewAsType(source, R.id.llCrushListItem, "field 'llCrushListItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterCrushDashboard.ViewHolderProfileHeader target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconBoosted = null;
    target.tvHeaderLabel = null;
    target.llCrushListItem = null;
  }
}
