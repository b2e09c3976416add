/*
 * Wires the activity's view fields and click handlers to views found under a given root, and
 * clears them again on unbind. The constructor runs the base binding first, then looks up each
 * view by id and casts it to the field's type. It attaches debouncing click listeners that call
 * the activity's handler methods and keeps the clicked views so unbind can detach them. Required
 * lookups fail when an id is absent, while optional ones leave the field null and skip its
 * listener.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.CircularProgressView;

public class ActivityWizardVerifyPhoneNumber_ViewBinding extends ProfileWizardBaseActivity_ViewBinding {
  private ActivityWizardVerifyPhoneNumber target;

  private View btnVerifyNumberView;

  private View tvBackView;

  private View tvSkipView;

  private View btnNextView;

  public ActivityWizardVerifyPhoneNumber_ViewBinding(ActivityWizardVerifyPhoneNumber target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWizardVerifyPhoneNumber_ViewBinding(final ActivityWizardVerifyPhoneNumber target,
      View source) {
    super(target, source);

    this.target = target;

    // Both roots are optional and may stay null; the activity anchors snackbars on whichever one
    // is non-null.
    target.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.constraintLayout = Utils.findOptionalViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPhoneVerifyDesc = Utils.findRequiredViewAsType(source, R.id.tvPhoneVerifyDesc, "field 'tvPhoneVerifyDesc'", TextView.class);
    target.llVerifyNumber = Utils.findOptionalViewAsType(source, R.id.llVerifyNumber, "field 'llVerifyNumber'", LinearLayout.class);
    View view;
    // The verify button is required, so its kept view is never null and unbind can detach it
    // without a check.
    view = Utils.findRequiredView(source, R.id.btnVerifyNumber, "field 'btnVerifyNumber' and method 'onClickPhoneNumberCta'");
    target.btnVerifyNumber = Utils.castView(view, R.id.btnVerifyNumber, "field 'btnVerifyNumber'", TextView.class);
    btnVerifyNumberView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // onClickPhoneNumberCta once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneNumberCta();
      }
    });
    target.cpvVerifyNumber = Utils.findRequiredViewAsType(source, R.id.cpvVerifyNumber, "field 'cpvVerifyNumber'", CircularProgressView.class);
    target.tvNumberVerified = Utils.findOptionalViewAsType(source, R.id.tvNumberVerified, "field 'tvNumberVerified'", TextView.class);
    // Plain findViewById leaves the field null without error when the layout lacks this id.
    target.bottomNavigationBar = source.findViewById(R.id.view_navigation_bar);
    view = source.findViewById(R.id.tvBack);
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    // Back, skip and next get listeners only when present; their kept views otherwise stay null,
    // which unbind checks.
    if (view != null) {
      tvBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBackButton();
        }
      });
    }
    view = source.findViewById(R.id.tvSkip);
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    if (view != null) {
      tvSkipView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSkipButton();
        }
      });
    }
    // btnNext has no field here; only its click is routed to onNextButtonClick, which receives the
    // clicked view.
    view = source.findViewById(R.id.btnNext);
    if (view != null) {
      btnNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNextButtonClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ActivityWizardVerifyPhoneNumber target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.constraintLayout = null;
    target.tvTitle = null;
    target.tvPhoneVerifyDesc = null;
    target.llVerifyNumber = null;
    target.btnVerifyNumber = null;
    target.cpvVerifyNumber = null;
    target.tvNumberVerified = null;
    target.bottomNavigationBar = null;
    target.tvBack = null;
    target.tvSkip = null;

    // Only the required verify button is detached without a null check; the optional views are
    // checked first.
    btnVerifyNumberView.setOnClickListener(null);
    btnVerifyNumberView = null;
    if (tvBackView != null) {
      tvBackView.setOnClickListener(null);
      tvBackView = null;
    }
    if (tvSkipView != null) {
      tvSkipView.setOnClickListener(null);
      tvSkipView = null;
    }
    if (btnNextView != null) {
      btnNextView.setOnClickListener(null);
      btnNextView = null;
    }

    // Base bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
