/*
 * Binds NameActivity's views through ButterKnife, after the superclass binding has run. It routes
 * clicks on the back and next layouts to OnViewClicked through DebouncingOnClickListener, which
 * debounces repeated taps. The two clickable views are kept in fields so unbind can remove their
 * listeners. unbind nulls every bound field, detaches those listeners and then delegates to the
 * superclass; a second call throws.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class NameActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NameActivity target;

  private View backBtnLayoutView;

  private View nextBtnLayoutView;

  public NameActivity_ViewBinding(NameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public NameActivity_ViewBinding(final NameActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'mFirstNameEditText'", EditText.class);
    target.mLastNameEditText = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'mLastNameEditText'", EditText.class);
    target.mNameErrorTextView = Utils.findRequiredViewAsType(source, R.id.tvNameError, "field 'mNameErrorTextView'", TextView.class);
    // A required lookup fails using the given description when the id is absent. Here the same
    // view supplies both the field and the click method.
    view = Utils.findRequiredView(source, R.id.backBtnLayout, "field 'mBackButtonLayout' and method 'OnViewClicked'");
    target.mBackButtonLayout = Utils.castView(view, R.id.backBtnLayout, "field 'mBackButtonLayout'", RelativeLayout.class);
    // Kept so unbind can remove this view's listener later.
    backBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextBtnLayout, "field 'mNextButtonLayout' and method 'OnViewClicked'");
    target.mNextButtonLayout = Utils.castView(view, R.id.nextBtnLayout, "field 'mNextButtonLayout'", RelativeLayout.class);
    nextBtnLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnViewClicked(clickedView);
      }
    });
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.tvNextLabel, "field 'mNextButton'", TextView.class);
    target.mNextArrowImageView = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'mNextArrowImageView'", ImageView.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.tvBackLabel, "field 'mBackButton'", TextView.class);
    target.mBackArrowImageView = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mBackArrowImageView'", ImageView.class);
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'mScreenTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NameActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call is rejected before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstNameEditText = null;
    target.mLastNameEditText = null;
    target.mNameErrorTextView = null;
    target.mBackButtonLayout = null;
    target.mNextButtonLayout = null;
    target.mNextButton = null;
    target.mNextArrowImageView = null;
    target.mBackButton = null;
    target.mBackArrowImageView = null;
    target.mScreenTitleTextView = null;

    // The listeners capture the activity, so detaching them here keeps the views from calling
    // OnViewClicked on an unbound target.
    backBtnLayoutView.setOnClickListener(null);
    backBtnLayoutView = null;
    nextBtnLayoutView.setOnClickListener(null);
    nextBtnLayoutView = null;

    // The superclass binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
