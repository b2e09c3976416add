/*
 * Binds QuestionAndAnswerActivity's toolbar title, prompt text and bottom bar as required views,
 * and wires Next and Close to the activity after the base bindings. unbind clears these fields and
 * listeners, then calls the base unbind.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class QuestionAndAnswerActivity_ViewBinding extends ProfileWizardBaseActivity_ViewBinding {
  private QuestionAndAnswerActivity target;

  private View view2131362122;

  private View view2131362103;

  public QuestionAndAnswerActivity_ViewBinding(QuestionAndAnswerActivity target) {
    // Uses the decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionAndAnswerActivity_ViewBinding(final QuestionAndAnswerActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvQuestionAndAnswerPrompt, "field 'tvScreenTitle'", TextView.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.view_navigation_bar, "field 'bottomNavigationBar'", LinearLayout.class);
    // Replaces any listener the base binding put on this button; both call the activity's
    // overridden method.
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextButtonClick'");
    view2131362122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    view2131362103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionAndAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tvScreenTitle = null;
    target.bottomNavigationBar = null;

    view2131362122.setOnClickListener(null);
    view2131362122 = null;
    view2131362103.setOnClickListener(null);
    view2131362103 = null;

    super.unbind();
  }
}
