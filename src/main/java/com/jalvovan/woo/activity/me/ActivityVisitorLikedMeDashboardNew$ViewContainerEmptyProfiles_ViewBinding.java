/*
 * Binds the same eleven ids, with the same view classes, as the ActivityVisitorLikedMeDashboard
 * holder, here into ActivityVisitorLikedMeDashboardNew.ViewContainerEmptyProfiles. The views cover
 * both a common empty state and a hidden-profile state with avatar and action button. The class
 * implements Unbinder directly, so there is no base class and no super.unbind. unbind nulls every
 * field and may be called once.
 */
package com.jalvovan.woo.activity.me;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class ActivityVisitorLikedMeDashboardNew$ViewContainerEmptyProfiles_ViewBinding implements Unbinder {
  private ActivityVisitorLikedMeDashboardNew.ViewContainerEmptyProfiles target;

  public ActivityVisitorLikedMeDashboardNew$ViewContainerEmptyProfiles_ViewBinding(ActivityVisitorLikedMeDashboardNew.ViewContainerEmptyProfiles target,
      View source) {
    // No decor-view constructor is offered, so the caller must pass the root view that contains
    // these ids.
    this.target = target;

    // All eleven lookups are required, so both the common and the hidden-profile layouts must be
    // present under source. Otherwise ButterKnife throws IllegalStateException naming the field.
    target.llContainerEmptyProfiles = Utils.findRequiredViewAsType(source, R.id.containerEmptyProfiles, "field 'llContainerEmptyProfiles'", FrameLayout.class);
    target.layoutCommonEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutCommonEmptyView, "field 'layoutCommonEmptyView'", LinearLayout.class);
    target.ivDummyProfilesBoost = Utils.findRequiredViewAsType(source, R.id.ivDummyProfiles, "field 'ivDummyProfilesBoost'", ImageView.class);
    target.tvEmptyProfilesTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyProfilesTitle'", TextView.class);
    target.tvEmptyProfilesTitleMultiLine = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitleMultiLine, "field 'tvEmptyProfilesTitleMultiLine'", TextView.class);
    target.tvEmptyProfilesDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'tvEmptyProfilesDesc'", TextView.class);
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
    target.layoutHiddenProfileEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutHiddenProfileEmptyView, "field 'layoutHiddenProfileEmptyView'", RelativeLayout.class);
    target.tvHideEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.tvHideEmptyViewMessage, "field 'tvHideEmptyViewMessage'", TextView.class);
    // The avatar is checked as a Fresco SimpleDraweeView, so a plain ImageView at this id fails
    // the bind.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityVisitorLikedMeDashboardNew.ViewContainerEmptyProfiles target = this.target;
    // The first unbind nulls target here, so any later call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainerEmptyProfiles = null;
    target.layoutCommonEmptyView = null;
    target.ivDummyProfilesBoost = null;
    target.tvEmptyProfilesTitle = null;
    target.tvEmptyProfilesTitleMultiLine = null;
    target.tvEmptyProfilesDesc = null;
    target.tvMoreInfo = null;
    target.layoutHiddenProfileEmptyView = null;
    target.tvHideEmptyViewMessage = null;
    target.ivAvatar = null;
    target.btnAction = null;
  }
}
