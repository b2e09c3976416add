/*
 * Binds the phone-number screen's input and submit views on top of the bindings made by
 * BaseActivity_ViewBinding, and routes submit clicks to OnClickSubmitAndReqTrial. The super
 * constructor runs first, so the base fields are bound before this class's own. unbind works in
 * reverse: it clears this class's fields and the submit listener, then calls super.unbind. A
 * second unbind throws IllegalStateException.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ActivityFreeTrialReqScreenWithPhoneNumber_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityFreeTrialReqScreenWithPhoneNumber target;

  private View view7f0a0ac4;

  @UiThread
  public ActivityFreeTrialReqScreenWithPhoneNumber_ViewBinding(
      ActivityFreeTrialReqScreenWithPhoneNumber target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFreeTrialReqScreenWithPhoneNumber_ViewBinding(
      final ActivityFreeTrialReqScreenWithPhoneNumber target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edPhoneNumber, "field 'edPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmitAndReqTrial, "field 'tvSubmitAndReqTrial' and method 'OnClickSubmitAndReqTrial'");
    target.tvSubmitAndReqTrial = Utils.castView(view, R.id.tvSubmitAndReqTrial, "field 'tvSubmitAndReqTrial'", TextView.class);
    view7f0a0ac4 = view;
    // The debouncing listener reduces a burst of taps to one call, so a fast double tap does not
    // start two free-trial requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSubmitAndReqTrial();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityFreeTrialReqScreenWithPhoneNumber target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhoneNumber = null;
    target.tvSubmitAndReqTrial = null;

    // view7f0a0ac4 is the same view as tvSubmitAndReqTrial; it is kept separately because the
    // target's field has just been nulled.
    view7f0a0ac4.setOnClickListener(null);
    view7f0a0ac4 = null;

    super.unbind();
  }
}
