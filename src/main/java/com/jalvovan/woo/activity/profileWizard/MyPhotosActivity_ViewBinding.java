/*
 * Connects MyPhotosActivity's coordinator layout and prompt text fields to the layout, and wires
 * its Close, Next and Back buttons to the matching activity methods through debouncing click
 * listeners. The base binding runs first, and unbind reverses everything in the opposite direction
 * before delegating to the base.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class MyPhotosActivity_ViewBinding extends ProfileWizardBaseActivity_ViewBinding {
  private MyPhotosActivity target;

  /**
   * Holds the Close button so that unbind can detach its listener.
   */
  private View view7f0a0137;

  /**
   * Holds the Next button, for the same reason.
   */
  private View view7f0a014a;

  /**
   * Holds the Back button, for the same reason.
   */
  private View view7f0a0133;

  public MyPhotosActivity_ViewBinding(MyPhotosActivity target) {
    // Searches for views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyPhotosActivity_ViewBinding(final MyPhotosActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the quoted field, if the id is absent or the view has another type.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.tvPhotosPrompt = Utils.findRequiredViewAsType(source, R.id.tvPhotosPrompt, "field 'tvPhotosPrompt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    view7f0a0137 = view;
    // Debouncing drops rapid repeat taps, so one burst of clicks calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextButtonClick'");
    view7f0a014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onBackButtonClick'");
    view7f0a0133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyPhotosActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.tvPhotosPrompt = null;

    // Removing the listeners stops the buttons from holding the activity.
    view7f0a0137.setOnClickListener(null);
    view7f0a0137 = null;
    view7f0a014a.setOnClickListener(null);
    view7f0a014a = null;
    view7f0a0133.setOnClickListener(null);
    view7f0a0133 = null;

    // Base bindings are cleared only after this class's own fields.
    super.unbind();
  }
}
