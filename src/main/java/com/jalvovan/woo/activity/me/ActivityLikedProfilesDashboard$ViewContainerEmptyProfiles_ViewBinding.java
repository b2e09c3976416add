/*
 * Binds four views of the liked-profiles empty state into a ViewContainerEmptyProfiles holder, and
 * unbind nulls them again. The class implements Unbinder directly, with no base binding and no
 * decor-view constructor. The caller must therefore pass the root view that contains these ids.
 */
package com.jalvovan.woo.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ActivityLikedProfilesDashboard$ViewContainerEmptyProfiles_ViewBinding implements Unbinder {
  private ActivityLikedProfilesDashboard.ViewContainerEmptyProfiles target;

  public ActivityLikedProfilesDashboard$ViewContainerEmptyProfiles_ViewBinding(ActivityLikedProfilesDashboard.ViewContainerEmptyProfiles target,
      View source) {
    this.target = target;

    // Each lookup is required. ButterKnife throws IllegalStateException naming the quoted field if
    // the id is absent under source or the view has another type.
    target.ivDummyProfilesBoost = Utils.findRequiredViewAsType(source, R.id.ivDummyProfiles, "field 'ivDummyProfilesBoost'", ImageView.class);
    target.tvEmptyProfilesTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyProfilesTitle'", TextView.class);
    target.tvEmptyProfilesDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'tvEmptyProfilesDesc'", TextView.class);
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityLikedProfilesDashboard.ViewContainerEmptyProfiles target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDummyProfilesBoost = null;
    target.tvEmptyProfilesTitle = null;
    target.tvEmptyProfilesDesc = null;
    target.tvMoreInfo = null;
  }
}
