/*
 * Binds eleven views of the empty state into
 * ActivityVisitorLikedMeDashboard.ViewContainerEmptyProfiles. They are an outer frame; a common
 * empty layout with image, single- and multi-line titles, description and more-info text; and a
 * hidden-profile layout with message, avatar and action button. The class implements Unbinder on
 * its own, so no base binding runs first or unbinds last.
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

public class ActivityVisitorLikedMeDashboard$ViewContainerEmptyProfiles_ViewBinding implements Unbinder {
  private ActivityVisitorLikedMeDashboard.ViewContainerEmptyProfiles target;

  public ActivityVisitorLikedMeDashboard$ViewContainerEmptyProfiles_ViewBinding(ActivityVisitorLikedMeDashboard.ViewContainerEmptyProfiles target,
      View source) {
    // Only a two-argument constructor exists, so the caller supplies the root view, and that view
    // must hold every id below.
    this.target = target;

    // The common layout and the hidden-profile layout are both looked up unconditionally, so both
    // must exist under source. A missing or mistyped view throws IllegalStateException naming the
    // field.
    target.llContainerEmptyProfiles = Utils.findRequiredViewAsType(source, R.id.containerEmptyProfiles, "field 'llContainerEmptyProfiles'", FrameLayout.class);
    target.layoutCommonEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutCommonEmptyView, "field 'layoutCommonEmptyView'", LinearLayout.class);
    target.ivDummyProfilesBoost = Utils.findRequiredViewAsType(source, R.id.ivDummyProfiles, "field 'ivDummyProfilesBoost'", ImageView.class);
    target.tvEmptyProfilesTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyProfilesTitle'", TextView.class);
    target.tvEmptyProfilesTitleMultiLine = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitleMultiLine, "field 'tvEmptyProfilesTitleMultiLine'", TextView.class);
    target.tvEmptyProfilesDesc = Utils.findRequiredViewAsType(source, R.id.tvEmptyDesc, "field 'tvEmptyProfilesDesc'", TextView.class);
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'tvMoreInfo'", TextView.class);
    target.layoutHiddenProfileEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutHiddenProfileEmptyView, "field 'layoutHiddenProfileEmptyView'", RelativeLayout.class);
    target.tvHideEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.tvHideEmptyViewMessage, "field 'tvHideEmptyViewMessage'", TextView.class);
    // ivAvatar must be a Fresco SimpleDraweeView, not a plain ImageView, or the type check throws.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityVisitorLikedMeDashboard.ViewContainerEmptyProfiles target = this.target;
    // Nulling target first makes a second unbind throw rather than clear the fields twice.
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
