/*
 * Binds the three view fields of FBLoginFragment from an inflated layout and clears them again on
 * unbind.
 */
package com.jalvovan.woo.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.CircularProgressView;

public class FBLoginFragment_ViewBinding implements Unbinder {
  private FBLoginFragment target;

  /**
   * Each lookup is required, so a layout without one of these ids fails while binding.
   */
  public FBLoginFragment_ViewBinding(FBLoginFragment target, View source) {
    this.target = target;

    target.cpvFacebook = Utils.findRequiredViewAsType(source, R.id.cpvFacebook, "field 'cpvFacebook'", CircularProgressView.class);
    target.mSignInFacebookBtn = Utils.findRequiredViewAsType(source, R.id.btnSignInFacebook, "field 'mSignInFacebookBtn'", TextView.class);
    target.mSignInFacebookBtnLayout = Utils.findRequiredViewAsType(source, R.id.llSignInFacebook, "field 'mSignInFacebookBtnLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FBLoginFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpvFacebook = null;
    target.mSignInFacebookBtn = null;
    target.mSignInFacebookBtnLayout = null;
  }
}
