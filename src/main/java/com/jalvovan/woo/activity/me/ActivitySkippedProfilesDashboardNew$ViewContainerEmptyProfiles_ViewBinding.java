/*
 * Binds the four empty-state views of ActivitySkippedProfilesDashboardNew into its
 * ViewContainerEmptyProfiles holder and releases them in unbind. The ids and field types match the
 * liked-profiles holder. There is no base binding and no decor-view shortcut, so the root view
 * comes from the caller.
 */
package com.jalvovan.woo.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ActivitySkippedProfilesDashboardNew$ViewContainerEmptyProfiles_ViewBinding implements Unbinder {
  private ActivitySkippedProfilesDashboardNew.ViewContainerEmptyProfiles target;

  public ActivitySkippedProfilesDashboardNew$ViewContainerEmptyProfiles_ViewBinding(ActivitySkippedProfilesDashboardNew.ViewContainerEmptyProfiles target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes ButterKnife throw IllegalStateException
    // naming this field.
    target.ivDummyProfilesBoost = Utils.findRequiredViewAsType(source, R.id.ivDummyProfiles, "field 'ivDummyProfilesBoost'", ImageView.class);
    target.tvEmptyProfilesTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyProfilesTitle'", TextView.class);
    target.tvEmptyProfilesDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'tvEmptyProfilesDesc'", TextView.class);
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivitySkippedProfilesDashboardNew.ViewContainerEmptyProfiles target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDummyProfilesBoost = null;
    target.tvEmptyProfilesTitle = null;
    target.tvEmptyProfilesDesc = null;
    target.tvMoreInfo = null;
  }
}
