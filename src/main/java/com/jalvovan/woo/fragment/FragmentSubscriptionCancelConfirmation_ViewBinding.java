/*
 * Binds views for FragmentSubscriptionCancelConfirmation. The constructor looks up five TextViews
 * and two buttons in the inflated layout, stores the TextViews in the fragment's fields and wires
 * each button to the matching fragment method. The button views are kept so that unbind can detach
 * their listeners. unbind empties every field it filled, after which this object cannot be used
 * again.
 */
package com.jalvovan.woo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class FragmentSubscriptionCancelConfirmation_ViewBinding implements Unbinder {
  private FragmentSubscriptionCancelConfirmation target;

  /**
   * Kept only so unbind can remove the unsubscribe button's click listener.
   */
  private View view7f0a015b;

  /**
   * Kept only so unbind can remove the not-now button's click listener.
   */
  private View view7f0a014b;

  @UiThread
  public FragmentSubscriptionCancelConfirmation_ViewBinding(
      final FragmentSubscriptionCancelConfirmation target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id, or a view that is not a TextView, makes binding fail
    // here instead of leaving a null field.
    target.textView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'textView17'", TextView.class);
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    target.textView19 = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'textView19'", TextView.class);
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", TextView.class);
    target.textView21 = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'textView21'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnUnsubscribe, "method 'onClickUnSubscribe'");
    view7f0a015b = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnSubscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNotNow, "method 'onClickNotNow'");
    view7f0a014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSubscriptionCancelConfirmation target = this.target;
    // target is nulled right after this check, so a repeated unbind throws here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView17 = null;
    target.textView18 = null;
    target.textView19 = null;
    target.textView20 = null;
    target.textView21 = null;

    view7f0a015b.setOnClickListener(null);
    view7f0a015b = null;
    view7f0a014b.setOnClickListener(null);
    view7f0a014b = null;
  }
}
