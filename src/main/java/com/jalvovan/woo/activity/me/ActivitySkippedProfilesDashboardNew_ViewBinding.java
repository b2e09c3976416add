/*
 * Binds sixteen views of ActivitySkippedProfilesDashboardNew, using the same ids and field types
 * as the liked-profiles dashboard binding. The base binding runs first on the same target and
 * source, then this class fills its own fields. unbind reverses that: it nulls this class's
 * fields, then lets the base class clear its own through super.unbind, and it may run only once.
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

public class ActivitySkippedProfilesDashboardNew_ViewBinding extends BaseActivity_ViewBinding {
  private ActivitySkippedProfilesDashboardNew target;

  public ActivitySkippedProfilesDashboardNew_ViewBinding(ActivitySkippedProfilesDashboardNew target) {
    // Looks up views under the activity window's decor view, covering the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitySkippedProfilesDashboardNew_ViewBinding(ActivitySkippedProfilesDashboardNew target,
      View source) {
    // Must precede the lookups below, which Java enforces, so the base fields are bound before
    // these.
    super(target, source);

    this.target = target;

    // Each lookup is required: all sixteen ids must exist under source with the stated view
    // classes, otherwise IllegalStateException names the failing field.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    target.containerMessage = Utils.findRequiredViewAsType(source, R.id.containerMessage, "field 'containerMessage'", LinearLayout.class);
    target.tvSellingMessage = Utils.findRequiredViewAsType(source, R.id.tvSellingMessage, "field 'tvSellingMessage'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", TextView.class);
    // The field name matches its id here, unlike the expired-profiles binding, which reads
    // R.id.rvProfiles into rvExpiredProfiles.
    target.rvProfiles = Utils.findRequiredViewAsType(source, R.id.rvProfiles, "field 'rvProfiles'", RealmRecyclerViewUpdated.class);
    // Kept as a ViewStub, so this lookup works only while the stub is still uninflated and in the
    // hierarchy.
    target.vsEmptyContainer = Utils.findRequiredViewAsType(source, R.id.vsEmptyContainer, "field 'vsEmptyContainer'", ViewStub.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvLoadingProfiles = Utils.findRequiredViewAsType(source, R.id.tvLoadingProfiles, "field 'tvLoadingProfiles'", TextView.class);
    target.viewFloatingScrollToTop = Utils.findRequiredViewAsType(source, R.id.floatingScrollToTop, "field 'viewFloatingScrollToTop'", CardView.class);
    target.tvScrollToTop = Utils.findRequiredViewAsType(source, R.id.tvScrollToTop, "field 'tvScrollToTop'", TextView.class);
    target.viewTrainingExpiredProfiles = Utils.findRequiredViewAsType(source, R.id.viewTrainingExpiredProfiles, "field 'viewTrainingExpiredProfiles'", CardView.class);
    target.tvExpiryTrainingDesc = Utils.findRequiredViewAsType(source, R.id.tvExpiryTrainingDesc, "field 'tvExpiryTrainingDesc'", TextView.class);
    target.tvExpiryTrainingAction = Utils.findRequiredViewAsType(source, R.id.tvExpiryTrainingAction, "field 'tvExpiryTrainingAction'", TextView.class);
    // No type is given, so this reference is a plain View.
    target.dummyView = Utils.findRequiredView(source, R.id.dummyView, "field 'dummyView'");
  }

  @Override
  public void unbind() {
    ActivitySkippedProfilesDashboardNew target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException rather than a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Runs after this class's own fields are nulled, so the base class clears its references last.
    super.unbind();
  }
}
