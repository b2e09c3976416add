/*
 * Generated Butter Knife binding that wires the cancel and retry buttons to the dialog's
 * onClickCancel and onClickRetry. It keeps its own references to both buttons so unbind() can
 * detach their listeners.
 */
package com.jalvovan.woo.fragment.purchase;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class FragmentPaymentFailedRetryAlert_ViewBinding implements Unbinder {
  private FragmentPaymentFailedRetryAlert target;

  private View btnCancel;

  private View btnRetry;

  public FragmentPaymentFailedRetryAlert_ViewBinding(final FragmentPaymentFailedRetryAlert target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClickCancel'");
    btnCancel = view;
    // DebouncingOnClickListener ignores a second tap that comes right after the first, so one fast
    // double tap cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'onClickRetry'");
    btnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetry(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first means a repeated unbind() throws before it reaches the listener
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting the listeners to null drops the anonymous classes that still hold the fragment.
    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnRetry.setOnClickListener(null);
    btnRetry = null;
  }
}
