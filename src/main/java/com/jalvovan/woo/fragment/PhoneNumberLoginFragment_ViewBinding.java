/*
 * Connects PhoneNumberLoginFragment to its layout. The constructor looks up the required
 * btnTrueButton view as a TextView and stores it in mTrueButton, and unbind clears that field and
 * the stored target.
 */
package com.jalvovan.woo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class PhoneNumberLoginFragment_ViewBinding implements Unbinder {
  private PhoneNumberLoginFragment target;

  @UiThread public PhoneNumberLoginFragment_ViewBinding(PhoneNumberLoginFragment target,
      View source) {
    this.target = target;

    target.mTrueButton = Utils.findRequiredViewAsType(source, R.id.btnTrueButton, "field 'mTrueButton'", TextView.class);
  }

  @Override public void unbind() {
    PhoneNumberLoginFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrueButton = null;
  }
}
