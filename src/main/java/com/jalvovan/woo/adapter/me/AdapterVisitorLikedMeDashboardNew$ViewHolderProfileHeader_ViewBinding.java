/*
 * Connects the sticky profile-header holder to its boost icon and label, and disconnects them on
 * unbind. unbind may run only once, and a second call throws.
 */
package com.jalvovan.woo.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class AdapterVisitorLikedMeDashboardNew$ViewHolderProfileHeader_ViewBinding implements Unbinder {
  private AdapterVisitorLikedMeDashboardNew.ViewHolderProfileHeader target;

  public AdapterVisitorLikedMeDashboardNew$ViewHolderProfileHeader_ViewBinding(AdapterVisitorLikedMeDashboardNew.ViewHolderProfileHeader target, View source) {
    this.target = target;

    target.ivIconBoosted = Utils.findRequiredViewAsType(source, R.id.ivIconBoosted, "field 'ivIconBoosted'", ImageView.class);
    // The field name tvHeaderLabel differs from its layout id tvLabelWhileBoostedNonBoosted, so
    // renaming either must keep this lookup on the right id.
    target.tvHeaderLabel = Utils.findRequiredViewAsType(source, R.id.tvLabelWhileBoostedNonBoosted, "field 'tvHeaderLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterVisitorLikedMeDashboardNew.ViewHolderProfileHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconBoosted = null;
    target.tvHeaderLabel = null;
  }
}
