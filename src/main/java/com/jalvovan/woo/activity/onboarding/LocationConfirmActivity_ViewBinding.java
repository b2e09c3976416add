/*
 * Attaches LocationConfirmActivity's baseLayout view to its mBaseLayout field for ButterKnife,
 * after the superclass binding has run. unbind clears this class's field before delegating to the
 * superclass, and a second unbind throws instead of running twice.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class LocationConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LocationConfirmActivity target;

  /**
   * Uses the window's decor view as the root, so the lookup searches the whole activity layout.
   */
  public LocationConfirmActivity_ViewBinding(LocationConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationConfirmActivity_ViewBinding(LocationConfirmActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'mBaseLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LocationConfirmActivity target = this.target;
    // A null target means unbind has already run, so repeated unbinding is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseLayout = null;

    super.unbind();
  }
}
