/*
 * Fills VoucherDetailsActivity's four view fields from a view tree and clears them again on
 * unbind. The one-argument constructor uses the activity's decor view as the root. Each lookup
 * throws if its id is absent or has the wrong type, and the error message names the field. unbind
 * works once; a second call throws IllegalStateException because target is already null.
 */
package com.jalvovan.woo.activity.gamification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class VoucherDetailsActivity_ViewBinding implements Unbinder {
  private VoucherDetailsActivity target;

  @UiThread
  public VoucherDetailsActivity_ViewBinding(VoucherDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherDetailsActivity_ViewBinding(VoucherDetailsActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    target.textViewVoucherCode = Utils.findRequiredViewAsType(source, R.id.textViewVoucherCode, "field 'textViewVoucherCode'", TextView.class);
    target.textViewExpireOn = Utils.findRequiredViewAsType(source, R.id.textViewExpireOn, "field 'textViewExpireOn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so after this call the binding holds no reference to
    // the activity.
    this.target = null;

    target.mToolBar = null;
    target.tvScreenTitle = null;
    target.textViewVoucherCode = null;
    target.textViewExpireOn = null;
  }
}
