/*
 * Binds sixteen views of ActivityLikedProfilesDashboard to its fields: toolbar and title, a
 * message bar with an action button, the profile list, an empty-state stub, a loading panel, a
 * scroll-to-top card and a training card. The base binding runs first on the same target and
 * source, then this class fills its own fields. unbind clears this class's fields before handing
 * off to super.unbind.
 */
package com.jalvovan.woo.activity.me;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ActivityLikedProfilesDashboard_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityLikedProfilesDashboard target;

  public ActivityLikedProfilesDashboard_ViewBinding(ActivityLikedProfilesDashboard target) {
    // Convenience form for an activity, using its window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityLikedProfilesDashboard_ViewBinding(ActivityLikedProfilesDashboard target,
      View source) {
    // Java requires this call first, and it leaves the base class's fields bound before these are
    // assigned.
    super(target, source);

    this.target = target;

    // Every lookup below is required, so the layout under source must contain all sixteen ids. A
    // missing id or a wrong view class throws IllegalStateException quoting the given field name.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    target.containerMessage = Utils.findRequiredViewAsType(source, R.id.containerMessage, "field 'containerMessage'", LinearLayout.class);
    target.tvSellingMessage = Utils.findRequiredViewAsType(source, R.id.tvSellingMessage, "field 'tvSellingMessage'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", TextView.class);
    target.rvProfiles = Utils.findRequiredViewAsType(source, R.id.rvProfiles, "field 'rvProfiles'", RealmRecyclerViewUpdated.class);
    // Held as a ViewStub, so binding has to happen before the stub is inflated, since inflating
    // removes the stub from the hierarchy.
    target.vsEmptyContainer = Utils.findRequiredViewAsType(source, R.id.vsEmptyContainer, "field 'vsEmptyContainer'", ViewStub.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvLoadingProfiles = Utils.findRequiredViewAsType(source, R.id.tvLoadingProfiles, "field 'tvLoadingProfiles'", TextView.class);
    target.viewFloatingScrollToTop = Utils.findRequiredViewAsType(source, R.id.floatingScrollToTop, "field 'viewFloatingScrollToTop'", CardView.class);
    target.tvScrollToTop = Utils.findRequiredViewAsType(source, R.id.tvScrollToTop, "field 'tvScrollToTop'", TextView.class);
    target.viewTrainingExpiredProfiles = Utils.findRequiredViewAsType(source, R.id.viewTrainingExpiredProfiles, "field 'viewTrainingExpiredProfiles'", CardView.class);
    target.tvExpiryTrainingDesc = Utils.findRequiredViewAsType(source, R.id.tvExpiryTrainingDesc, "field 'tvExpiryTrainingDesc'", TextView.class);
    target.tvExpiryTrainingAction = Utils.findRequiredViewAsType(source, R.id.tvExpiryTrainingAction, "field 'tvExpiryTrainingAction'", TextView.class);
    // Looked up without a type, so dummyView is only a plain View.
    target.dummyView = Utils.findRequiredView(source, R.id.dummyView, "field 'dummyView'");
  }

  @Override
  public void unbind() {
    ActivityLikedProfilesDashboard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing twice.
    this.target = null;

    target.mToolBar = null;
    target.tvScreenTitle = null;
    target.containerMessage = null;
    target.tvSellingMessage = null;
    target.btnAction = null;
    target.rvProfiles = null;
    target.vsEmptyContainer = null;
    target.layoutLoading = null;
    target.progressBar = null;
    target.tvLoadingProfiles = null;
    target.viewFloatingScrollToTop = null;
    target.tvScrollToTop = null;
    target.viewTrainingExpiredProfiles = null;
    target.tvExpiryTrainingDesc = null;
    target.tvExpiryTrainingAction = null;
    target.dummyView = null;

    // The base class's fields are cleared last, after this class has dropped its own references.
    super.unbind();
  }
}
