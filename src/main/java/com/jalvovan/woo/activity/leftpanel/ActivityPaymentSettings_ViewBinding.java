/*
 * Binds the payment settings toolbar and attaches debounced click listeners to the subscriptions
 * and billing-queries rows, which forward to the activity's handlers. Construction binds the base
 * views first. unbind clears the toolbar field and both listeners, then lets the base class
 * release its own bindings.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ActivityPaymentSettings_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityPaymentSettings target;

  /**
   * Row views are kept only so unbind can detach their listeners; neither row is stored on the
   * activity.
   */
  private View view7f0a0755;

  private View view7f0a0712;

  public ActivityPaymentSettings_ViewBinding(ActivityPaymentSettings target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPaymentSettings_ViewBinding(final ActivityPaymentSettings target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the root has no view with this id or if that view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlSubscriptions, "method 'onClickSubscriptions'");
    view7f0a0755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubscriptions();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBillingQueries, "method 'onClickBillingQueries'");
    view7f0a0712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBillingQueries();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPaymentSettings target = this.target;
    // Guards against a second unbind, which would otherwise call methods on the views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    view7f0a0755.setOnClickListener(null);
    view7f0a0755 = null;
    view7f0a0712.setOnClickListener(null);
    view7f0a0712 = null;

    // The base class unbinds last, the reverse of the constructor, where it binds first.
    super.unbind();
  }
}
