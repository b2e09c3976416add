/*
 * Wires the free-trial request screen's views to fields on the activity, and later undoes that
 * wiring. The two-argument constructor runs the base binding first. It then looks up each view in
 * the given root, stores the typed views on the activity and attaches debounced listeners that
 * forward clicks to the activity's methods. unbind works once after construction: it clears the
 * fields and listeners before handing off to the base class.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ActivityFreeTrialRequestingScreen_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityFreeTrialRequestingScreen target;

  private View view7f0a0ada;

  private View view7f0a0a9d;

  /**
   * Each stored click view is held so unbind can detach its listener; the close button has no
   * activity field, so this is its only reference.
   */
  private View view7f0a0464;

  public ActivityFreeTrialRequestingScreen_ViewBinding(ActivityFreeTrialRequestingScreen target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityFreeTrialRequestingScreen_ViewBinding(
      final ActivityFreeTrialRequestingScreen target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent, using the description string to name the
    // field and method in the message.
    view = Utils.findRequiredView(source, R.id.tvReqFreeTrialActionButton, "field 'tvReqFreeTrialActionButton' and method 'onClickReqFreeTrial'");
    target.tvReqFreeTrialActionButton = Utils.castView(view, R.id.tvReqFreeTrialActionButton, "field 'tvReqFreeTrialActionButton'", TextView.class);
    view7f0a0a9d = view;
    // The listener reaches the activity through the captured final target, keeping it reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReqFreeTrial();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvThanksAndDelete, "field 'tvThanksAndDelete' and method 'onClickThanksAndDelete'");
    target.tvThanksAndDelete = Utils.castView(view, R.id.tvThanksAndDelete, "field 'tvThanksAndDelete'", TextView.class);
    view7f0a0ada = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThanksAndDelete();
      }
    });
    // Bound without a listener, so unbind only nulls the field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ivCross, "method 'onClickCrossButton'");
    view7f0a0464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCrossButton();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityFreeTrialRequestingScreen target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReqFreeTrialActionButton = null;
    target.tvThanksAndDelete = null;
    target.progressBar = null;

    view7f0a0a9d.setOnClickListener(null);
    view7f0a0a9d = null;
    view7f0a0ada.setOnClickListener(null);
    view7f0a0ada = null;
    view7f0a0464.setOnClickListener(null);
    view7f0a0464 = null;

    super.unbind();
  }
}
