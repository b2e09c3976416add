/*
 * Binds the views shared by every profile wizard step: close, back and next buttons, the bottom
 * navigation container and the screen counter. All of them are looked up optionally, so a layout
 * without one leaves that field null and attaches no listener. Found buttons forward their clicks
 * to the activity's onClickClose, onBackButtonClick and onNextButtonClick. Those can be
 * overridden, so each step receives its own handling.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ProfileWizardBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProfileWizardBaseActivity target;

  private View view2131362103;

  private View view2131362101;

  private View view2131362122;

  public ProfileWizardBaseActivity_ViewBinding(ProfileWizardBaseActivity target) {
    // The decor view is the lookup root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileWizardBaseActivity_ViewBinding(final ProfileWizardBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findViewById returns null when the layout has no such view; the listener is attached only
    // when the view exists.
    view = source.findViewById(R.id.btnClose);
    target.mCloseView = view;
    if (view != null) {
      view2131362103 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickClose(p0);
        }
      });
    }
    target.llContainerBottomNavigationBar = Utils.findOptionalViewAsType(source, R.id.llContainerBottomNavigationBar, "field 'llContainerBottomNavigationBar'", LinearLayout.class);
    view = source.findViewById(R.id.btnBack);
    target.mBackButton = Utils.castView(view, R.id.btnBack, "field 'mBackButton'", TextView.class);
    if (view != null) {
      view2131362101 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackButtonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.btnNext);
    target.mNextButton = Utils.castView(view, R.id.btnNext, "field 'mNextButton'", TextView.class);
    if (view != null) {
      view2131362122 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNextButtonClick(p0);
        }
      });
    }
    target.mScreenCounterTextView = Utils.findOptionalViewAsType(source, R.id.tvScreenCounter, "field 'mScreenCounterTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileWizardBaseActivity target = this.target;
    // Throws on a second call and drops the target before clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseView = null;
    target.llContainerBottomNavigationBar = null;
    target.mBackButton = null;
    target.mNextButton = null;
    target.mScreenCounterTextView = null;

    // Each stored view is checked for null because listeners were only attached to views that were
    // found.
    if (view2131362103 != null) {
      view2131362103.setOnClickListener(null);
      view2131362103 = null;
    }
    if (view2131362101 != null) {
      view2131362101.setOnClickListener(null);
      view2131362101 = null;
    }
    if (view2131362122 != null) {
      view2131362122.setOnClickListener(null);
      view2131362122 = null;
    }

    super.unbind();
  }
}
