/*
 * Binds the pre-purchase activity's toolbar, screen title and profile list from its layout into
 * the activity, and clears them again on unbind. No click handlers are attached. The one-argument
 * constructor searches the window's decor view, and a second unbind throws.
 */
package com.jalvovan.woo.activity.me.wooglobe;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ActivityWooGlobePrePurchase_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityWooGlobePrePurchase target;

  @UiThread
  public ActivityWooGlobePrePurchase_ViewBinding(ActivityWooGlobePrePurchase target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWooGlobePrePurchase_ViewBinding(ActivityWooGlobePrePurchase target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    // The list must be a RealmRecyclerViewUpdated in the layout, or the typed lookup throws.
    target.rvWGProfiles = Utils.findRequiredViewAsType(source, R.id.rvWGProfiles, "field 'rvWGProfiles'", RealmRecyclerViewUpdated.class);
  }

  @Override
  public void unbind() {
    ActivityWooGlobePrePurchase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the check above.
    this.target = null;

    target.mToolBar = null;
    target.tvScreenTitle = null;
    target.rvWGProfiles = null;

    super.unbind();
  }
}
