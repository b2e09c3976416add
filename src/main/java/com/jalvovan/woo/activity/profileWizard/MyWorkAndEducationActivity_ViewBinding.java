/*
 * Binds MyWorkAndEducationActivity's two text fields and its Next and Close buttons after the base
 * bindings are in place. Each view is looked up as required, assigned to the activity where it has
 * a field, and given a DebouncingOnClickListener that forwards to the matching activity method.
 * Each view is also kept in its own field so unbind can remove the listener.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class MyWorkAndEducationActivity_ViewBinding extends ProfileWizardBaseActivity_ViewBinding {
  private MyWorkAndEducationActivity target;

  private View view2131364291;

  private View view2131364279;

  private View view2131362122;

  private View view2131362103;

  public MyWorkAndEducationActivity_ViewBinding(MyWorkAndEducationActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyWorkAndEducationActivity_ViewBinding(final MyWorkAndEducationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvDesignation, "field 'tvDesignation' and method 'onClickDesignationView'");
    target.tvDesignation = Utils.castView(view, R.id.tvDesignation, "field 'tvDesignation'", TextView.class);
    view2131364291 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesignationView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDegree, "field 'tvDegree' and method 'onClickDegreeView'");
    target.tvDegree = Utils.castView(view, R.id.tvDegree, "field 'tvDegree'", TextView.class);
    view2131364279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDegreeView(p0);
      }
    });
    // The base constructor may already have set a listener on this button. setOnClickListener
    // replaces it, and both forward to the same overridden method.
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
    MyWorkAndEducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesignation = null;
    target.tvDegree = null;

    view2131364291.setOnClickListener(null);
    view2131364291 = null;
    view2131364279.setOnClickListener(null);
    view2131364279 = null;
    view2131362122.setOnClickListener(null);
    view2131362122 = null;
    view2131362103.setOnClickListener(null);
    view2131362103 = null;

    super.unbind();
  }
}
