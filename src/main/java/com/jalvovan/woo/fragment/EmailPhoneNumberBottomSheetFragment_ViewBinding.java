/*
 * Binds the email-and-phone sheet's seven fields to views in its inflated layout and gives the
 * submit button a debounced click listener that calls onViewClicked, then reverses all of it on
 * unbind. Every lookup is required, so a layout without one of these ids fails during binding
 * rather than later. The submit view is kept separately because unbind must remove its listener
 * after clearing the target's fields.
 */
package com.jalvovan.woo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class EmailPhoneNumberBottomSheetFragment_ViewBinding implements Unbinder {
  private EmailPhoneNumberBottomSheetFragment target;

  private View btnSubmitView;

  public EmailPhoneNumberBottomSheetFragment_ViewBinding(
      final EmailPhoneNumberBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the button field and the click binding, so its description names
    // both.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mSubmitButton' and method 'onViewClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.btnSubmit, "field 'mSubmitButton'", Button.class);
    btnSubmitView = view;
    // Clicks that come just after an accepted one are ignored for a short while, which helps keep
    // a double tap from running the validation and listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.tvYourEmail, "field 'mEmailTextView'", TextView.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.eTEmail, "field 'mEmailEditText'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.eTPhone, "field 'mPhoneEditText'", EditText.class);
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.tvYourPhone, "field 'mPhoneTextView'", TextView.class);
    target.mWelcomeMessage = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'mWelcomeMessage'", TextView.class);
    target.mWelcomeDescription = Utils.findRequiredViewAsType(source, R.id.tvWelcomeDesc, "field 'mWelcomeDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailPhoneNumberBottomSheetFragment target = this.target;
    // target is cleared before anything else, so a second unbind finds it null and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitButton = null;
    target.mEmailTextView = null;
    target.mEmailEditText = null;
    target.mPhoneEditText = null;
    target.mPhoneTextView = null;
    target.mWelcomeMessage = null;
    target.mWelcomeDescription = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
