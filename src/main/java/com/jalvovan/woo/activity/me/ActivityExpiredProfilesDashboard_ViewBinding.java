/*
 * Binds the toolbar, title and two recycler views of ActivityExpiredProfilesDashboard to its
 * fields through ButterKnife, and clears them again in unbind. The constructor fills every field
 * once. unbind must come after it and may run only once, because a second call throws.
 */
package com.jalvovan.woo.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ActivityExpiredProfilesDashboard_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityExpiredProfilesDashboard target;

  public ActivityExpiredProfilesDashboard_ViewBinding(ActivityExpiredProfilesDashboard target) {
    // Uses the window's decor view as the lookup root, so the ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityExpiredProfilesDashboard_ViewBinding(ActivityExpiredProfilesDashboard target,
      View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    // The field and id names differ here: rvExpiredProfiles is read from R.id.rvProfiles.
    target.rvExpiredProfiles = Utils.findRequiredViewAsType(source, R.id.rvProfiles, "field 'rvExpiredProfiles'", RealmRecyclerViewUpdated.class);
    target.rvProfilesForFreeUser = Utils.findRequiredViewAsType(source, R.id.rvProfilesForFreeUser, "field 'rvProfilesForFreeUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityExpiredProfilesDashboard target = this.target;
    // A repeated unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tvScreenTitle = null;
    target.rvExpiredProfiles = null;
    target.rvProfilesForFreeUser = null;

    super.unbind();
  }
}
