/*
 * Finds the activity's two text views and its action button in a root view, assigns them to its
 * fields, and sends button taps to onClickActionButton. unbind clears those fields and the
 * listener once, then lets the base binding clear its own.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.me.purchase.PurchaseBaseActivity_ViewBinding;

public class ActivitySubscription_ViewBinding extends PurchaseBaseActivity_ViewBinding {
  private ActivitySubscription target;

  /**
   * The button is kept here so unbind can remove its click listener.
   */
  private View view7f0a0083;

  @UiThread
  public ActivitySubscription_ViewBinding(ActivitySubscription target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySubscription_ViewBinding(final ActivitySubscription target, View source) {
    // The base binding fills the inherited fields first.
    super(target, source);

    this.target = target;

    View view;
    target.tvExpiryStatus = Utils.findRequiredViewAsType(source, R.id.tvExpiryStatus, "field 'tvExpiryStatus'", TextView.class);
    target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tvExpiryDate, "field 'tvExpiryDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.actionBtn, "field 'actionButton' and method 'onClickActionButton'");
    target.actionButton = Utils.castView(view, R.id.actionBtn, "field 'actionButton'", Button.class);
    view7f0a0083 = view;
    // The debouncing listener filters rapid repeat taps, so a quick burst leads to one
    // onClickActionButton call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionButton();
      }
    });
  }

  @Override
  public void unbind() {
    ActivitySubscription target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpiryStatus = null;
    target.tvExpiryDate = null;
    target.actionButton = null;

    view7f0a0083.setOnClickListener(null);
    view7f0a0083 = null;

    // The base class's fields are cleared last, after this class's fields.
    super.unbind();
  }
}
