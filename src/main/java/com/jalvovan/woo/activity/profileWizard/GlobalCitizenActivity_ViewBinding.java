/*
 * Connects GlobalCitizenActivity's view fields and its Next and Close buttons to views found under
 * a given root, and later detaches them. Construction looks up each required view by id, assigns
 * the typed fields and sets click listeners that call onNextButtonClick and onClickClose. unbind
 * nulls those fields and removes the listeners, after which the binding cannot be used again.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class GlobalCitizenActivity_ViewBinding extends ProfileWizardBaseActivity_ViewBinding {
  private GlobalCitizenActivity target;

  /**
   * Kept so unbind can remove the click listener from the Next button; the next field does the
   * same for Close.
   */
  private View view2131362122;

  private View view2131362103;

  public GlobalCitizenActivity_ViewBinding(GlobalCitizenActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public GlobalCitizenActivity_ViewBinding(final GlobalCitizenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string is only used in the error raised when a required view is absent or of
    // the wrong type.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.spinnerReligion = Utils.findRequiredViewAsType(source, R.id.spinnerReligion, "field 'spinnerReligion'", Spinner.class);
    target.mEthnicity1TextView = Utils.findRequiredViewAsType(source, R.id.tvActionEthnicity1, "field 'mEthnicity1TextView'", TextView.class);
    target.mEthnicity2TextView = Utils.findRequiredViewAsType(source, R.id.tvActionEthnicity2, "field 'mEthnicity2TextView'", TextView.class);
    target.religionContainerLayout = Utils.findRequiredViewAsType(source, R.id.llReligionContainer, "field 'religionContainerLayout'", LinearLayout.class);
    target.religionTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvReligionTitle, "field 'religionTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextButtonClick'");
    view2131362122 = view;
    // The library's debouncing listener drops rapid repeat clicks before forwarding to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextButtonClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    view2131362103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickClose(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GlobalCitizenActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.spinnerReligion = null;
    target.mEthnicity1TextView = null;
    target.mEthnicity2TextView = null;
    target.religionContainerLayout = null;
    target.religionTitleTextView = null;

    view2131362122.setOnClickListener(null);
    view2131362122 = null;
    view2131362103.setOnClickListener(null);
    view2131362103 = null;

    // The parent unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
