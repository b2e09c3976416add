/*
 * Finds the phone-number login screen's views inside a source view and stores them into the
 * activity's fields, using ButterKnife's Utils helpers, which throw if a required id is missing or
 * the view has another type. Four of the views (back arrow, delete, proceed and resend code) also
 * get debounced click listeners, and each one forwards to the activity's single onViewClicked
 * method. unbind undoes this: it nulls each field, detaches the four listeners and then lets the
 * base binding clean up.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class PhoneNumberLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; a null value marks the binding as already cleared, and unbind uses that to
   * reject a second call.
   */
  private PhoneNumberLoginActivity target;

  /**
   * Kept so unbind can detach the listener from the exact view it was set on, even after the
   * activity's own field has been nulled.
   */
  private View backArrowView;

  private View deleteView;

  private View proceedView;

  private View resendCodeView;

  public PhoneNumberLoginActivity_ViewBinding(PhoneNumberLoginActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneNumberLoginActivity_ViewBinding(final PhoneNumberLoginActivity target, View source) {
    // The base binding runs first, so its fields are bound before this screen's own views.
    super(target, source);

    this.target = target;

    View view;
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'mHeaderTextView'", TextView.class);
    target.mLabelEditText = Utils.findRequiredViewAsType(source, R.id.tvEditTextLabel, "field 'mLabelEditText'", TextView.class);
    // The view is fetched untyped because it serves both as the cast field and as the click
    // target; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.ivBackArrow, "field 'mBackArrowImageView' and method 'onViewClicked'");
    target.mBackArrowImageView = Utils.castView(view, R.id.ivBackArrow, "field 'mBackArrowImageView'", ImageView.class);
    backArrowView = view;
    // The debouncing listener suppresses rapid repeated taps, so a double tap on the back arrow
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'mPhoneNumberEditText'", EditText.class);
    target.mCountryCodePicker = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'mCountryCodePicker'", CountryCodePicker.class);
    target.mLineViewEtPhoneNumber = Utils.findRequiredView(source, R.id.viewetPhoneNumber, "field 'mLineViewEtPhoneNumber'");
    target.mLineViewCCP = Utils.findRequiredView(source, R.id.viewCCP, "field 'mLineViewCCP'");
    target.mLineViewOTP = Utils.findRequiredView(source, R.id.viewLineOTP, "field 'mLineViewOTP'");
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'mDeleteImageView' and method 'onViewClicked'");
    target.mDeleteImageView = Utils.castView(view, R.id.ivDelete, "field 'mDeleteImageView'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wired the same way as the other clickable views; the activity receives the clicked View
    // itself and can tell the four sources apart by it.
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'mProceedButton' and method 'onViewClicked'");
    target.mProceedButton = Utils.castView(view, R.id.btnProceed, "field 'mProceedButton'", Button.class);
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'mErrorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvResendCode, "field 'mResendCode' and method 'onViewClicked'");
    target.mResendCode = Utils.castView(view, R.id.tvResendCode, "field 'mResendCode'", TextView.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimerTextView = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'mTimerTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneNumberLoginActivity target = this.target;
    // A second call to unbind fails here instead of acting again on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayout = null;
    target.mHeaderTextView = null;
    target.mLabelEditText = null;
    target.mBackArrowImageView = null;
    target.mPhoneNumberEditText = null;
    target.mCountryCodePicker = null;
    target.mLineViewEtPhoneNumber = null;
    target.mLineViewCCP = null;
    target.mLineViewOTP = null;
    target.mDeleteImageView = null;
    target.mProceedButton = null;
    target.mErrorTextView = null;
    target.mResendCode = null;
    target.mTimerTextView = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep the
    // anonymous listeners, which capture target.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    proceedView.setOnClickListener(null);
    proceedView = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;

    // The base binding is cleared last, after this screen's own fields.
    super.unbind();
  }
}
