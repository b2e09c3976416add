/*
 * Binds the four view fields of the free-trial landing screen and attaches debounced click
 * listeners that forward to its three click handlers. The cross and action button are required
 * views. The thanks-and-delete button is looked up plainly because only the delete-flow layout has
 * it. unbind nulls the fields, detaches each listener that was attached, then clears the parent's
 * bindings.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class ActivityWooPlusFreeTrialLanding_ViewBinding extends PurchaseBaseActivity_ViewBinding {
  private ActivityWooPlusFreeTrialLanding target;

  /**
   * The clicked views are kept so unbind can detach their listeners after the target fields are
   * nulled.
   */
  private View ivCrossView;

  private View tvFreeTrialActionButtonView;

  private View tvThanksAndDeleteView;

  public ActivityWooPlusFreeTrialLanding_ViewBinding(ActivityWooPlusFreeTrialLanding target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWooPlusFreeTrialLanding_ViewBinding(ActivityWooPlusFreeTrialLanding target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.ivCross, "field 'ivCross' and method 'onClickCrossButton'");
    target.ivCross = Utils.castView(view, R.id.ivCross, "field 'ivCross'", ImageView.class);
    ivCrossView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCrossButton();
      }
    });
    target.tvFreeTrialFooter = Utils.findRequiredViewAsType(source, R.id.tvFreeTrialFooter, "field 'tvFreeTrialFooter'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvFreeTrialActionButton, "method 'onClickFreeTrialActionButton'");
    tvFreeTrialActionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFreeTrialActionButton();
      }
    });
    // Only present in the delete-flow layout
    view = source.findViewById(R.id.tvThanksAndDelete);
    // A plain findViewById returns null when the standard layout is in use, so no listener is
    // attached in that case.
    if (view != null) {
      tvThanksAndDeleteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickThanksAndDelete();
        }
      });
    }
  }

  @Override
  public void unbind() {
    ActivityWooPlusFreeTrialLanding target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCross = null;
    target.tvFreeTrialFooter = null;
    target.progressBar = null;
    target.ivBanner = null;

    ivCrossView.setOnClickListener(null);
    ivCrossView = null;
    tvFreeTrialActionButtonView.setOnClickListener(null);
    tvFreeTrialActionButtonView = null;
    // This guard matches the null case in the constructor. The view was stored only if it was
    // found.
    if (tvThanksAndDeleteView != null) {
      tvThanksAndDeleteView.setOnClickListener(null);
      tvThanksAndDeleteView = null;
    }

    super.unbind();
  }
}
