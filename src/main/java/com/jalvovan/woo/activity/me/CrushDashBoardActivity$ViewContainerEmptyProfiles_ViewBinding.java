/*
 * Binds the four views of the empty-profiles panel from an inflated view into the holder's fields,
 * and clears those fields again on unbind. The constructor fills the fields. Unbind can run only
 * once.
 */
package com.jalvovan.woo.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class CrushDashBoardActivity$ViewContainerEmptyProfiles_ViewBinding implements Unbinder {
  private CrushDashBoardActivity.ViewContainerEmptyProfiles target;

  public CrushDashBoardActivity$ViewContainerEmptyProfiles_ViewBinding(CrushDashBoardActivity.ViewContainerEmptyProfiles target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the view tree or the view
    // has another type. So the inflated layout must contain all four ids.
    target.ivDummyProfilesBoost = Utils.findRequiredViewAsType(source, R.id.ivDummyProfiles, "field 'ivDummyProfilesBoost'", ImageView.class);
    target.tvEmptyProfilesTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyProfilesTitle'", TextView.class);
    target.tvEmptyProfilesDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'tvEmptyProfilesDesc'", TextView.class);
    target.mTvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'mTvMoreInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    CrushDashBoardActivity.ViewContainerEmptyProfiles target = this.target;
    // Nulling target before clearing the fields makes a second unbind throw instead of silently
    // clearing them again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDummyProfilesBoost = null;
    target.tvEmptyProfilesTitle = null;
    target.tvEmptyProfilesDesc = null;
    target.mTvMoreInfo = null;
  }
}
