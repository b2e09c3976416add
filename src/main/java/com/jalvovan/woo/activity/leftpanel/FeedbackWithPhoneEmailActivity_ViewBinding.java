/*
 * Attaches the thank-you screen's OK button and title to FeedbackWithPhoneEmailActivity and sends
 * OK taps to its onViewClicked. The OK view is stored both as a field and as a listener holder
 * here, so unbind can clear the field and detach the listener.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class FeedbackWithPhoneEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackWithPhoneEmailActivity target;

  /**
   * Holds the OK view so that unbind can remove its listener.
   */
  private View view7f0a0a54;

  public FeedbackWithPhoneEmailActivity_ViewBinding(FeedbackWithPhoneEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackWithPhoneEmailActivity_ViewBinding(final FeedbackWithPhoneEmailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler; the description names both in
    // any missing-view error.
    view = Utils.findRequiredView(source, R.id.tvOk, "field 'mOkBtn' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView.
    target.mOkBtn = Utils.castView(view, R.id.tvOk, "field 'mOkBtn'", TextView.class);
    view7f0a0a54 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvThankYouTitle = Utils.findRequiredViewAsType(source, R.id.tvThankYouTitle, "field 'tvThankYouTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackWithPhoneEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;

    target.mOkBtn = null;
    target.tvThankYouTitle = null;

    // Detaching the listener drops its reference to the activity.
    view7f0a0a54.setOnClickListener(null);
    view7f0a0a54 = null;

    super.unbind();
  }
}
