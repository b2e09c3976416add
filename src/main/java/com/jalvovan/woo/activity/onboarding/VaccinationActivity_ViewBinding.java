/*
 * Connects VaccinationActivity's annotated fields and click handler to the views of its layout,
 * and undoes that in unbind. The constructor fills the three fields and wires btnNext to
 * OnViewClicked. unbind clears them, detaches the listener, and can run only once per binding.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class VaccinationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VaccinationActivity target;

  private View view7f0a014a;

  public VaccinationActivity_ViewBinding(VaccinationActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VaccinationActivity_ViewBinding(final VaccinationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mNextButton' and method 'OnViewClicked'");
    target.mNextButton = Utils.castView(view, R.id.btnNext, "field 'mNextButton'", TextView.class);
    view7f0a014a = view;
    // The debouncing listener passes the tapped view on, so OnViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    target.mYesRadioButton = Utils.findRequiredViewAsType(source, R.id.rbYes, "field 'mYesRadioButton'", RadioButton.class);
    target.mNoRadioButton = Utils.findRequiredViewAsType(source, R.id.rbNo, "field 'mNoRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    VaccinationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextButton = null;
    target.mYesRadioButton = null;
    target.mNoRadioButton = null;

    // view7f0a014a still holds the button after the activity's field is cleared, so its listener
    // can be removed here.
    view7f0a014a.setOnClickListener(null);
    view7f0a014a = null;

    super.unbind();
  }
}
