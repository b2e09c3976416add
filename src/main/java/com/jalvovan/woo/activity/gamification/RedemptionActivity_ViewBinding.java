/*
 * Looks up the redemption screen's toolbar, title and list under a root view and assigns them to
 * the activity's fields. All three are required, so a missing view throws while binding. unbind
 * nulls the fields once and throws on a repeat call.
 */
package com.jalvovan.woo.activity.gamification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class RedemptionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RedemptionActivity target;

  @UiThread
  public RedemptionActivity_ViewBinding(RedemptionActivity target) {
    // The decor view root lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedemptionActivity_ViewBinding(RedemptionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    target.recyclerViewRedemption = Utils.findRequiredViewAsType(source, R.id.recyclerViewRedemption, "field 'recyclerViewRedemption'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RedemptionActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tvScreenTitle = null;
    target.recyclerViewRedemption = null;

    super.unbind();
  }
}
