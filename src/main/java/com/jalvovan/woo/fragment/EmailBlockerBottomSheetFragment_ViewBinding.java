/*
 * Binds the email sheet's four fields to views in its inflated layout and routes submit clicks to
 * onViewClicked, then undoes all of it on unbind. Every lookup is required, so a layout that lacks
 * one of these ids fails at bind time. The submit view is kept so that unbind can remove its click
 * listener.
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

public class EmailBlockerBottomSheetFragment_ViewBinding implements Unbinder {
  private EmailBlockerBottomSheetFragment target;

  private View btnSubmitView;

  public EmailBlockerBottomSheetFragment_ViewBinding(final EmailBlockerBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'mSubmitButton' and method 'onViewClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.btnSubmit, "field 'mSubmitButton'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener forwards a click to doClick and ignores further clicks for a short
    // while, which helps keep a quick double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.eTEmail, "field 'mEmailEditText'", EditText.class);
    target.mWelcomeMessage = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'mWelcomeMessage'", TextView.class);
    target.mWelcomeDescription = Utils.findRequiredViewAsType(source, R.id.tvWelcomeDesc, "field 'mWelcomeDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailBlockerBottomSheetFragment target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitButton = null;
    target.mEmailEditText = null;
    target.mWelcomeMessage = null;
    target.mWelcomeDescription = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
