/*
 * Connects MyStoryActivity's coordinator layout, navigation bar, quote box and counter fields to
 * the layout, and wires its Next and Close buttons to the activity through debouncing click
 * listeners. The base binding runs first, and unbind clears fields and listeners before handing
 * over to the base.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class MyStoryActivity_ViewBinding extends ProfileWizardBaseActivity_ViewBinding {
  private MyStoryActivity target;

  /**
   * Holds the Next button so that unbind can detach its listener.
   */
  private View view7f0a014a;

  /**
   * Holds the Close button for the same reason.
   */
  private View view7f0a0137;

  public MyStoryActivity_ViewBinding(MyStoryActivity target) {
    // The decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MyStoryActivity_ViewBinding(final MyStoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the quoted field, if the id is missing or the view has another type.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.view_navigation_bar, "field 'bottomNavigationBar'", LinearLayout.class);
    target.mEdAboutMe = Utils.findRequiredViewAsType(source, R.id.edAboutMe, "field 'mEdAboutMe'", EditText.class);
    target.mTvCharLeftCounter = Utils.findRequiredViewAsType(source, R.id.tvCharLeftCounter, "field 'mTvCharLeftCounter'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextButtonClick'");
    view7f0a014a = view;
    // Debouncing drops rapid repeat taps, so a double tap calls onNextButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickClose'");
    view7f0a0137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyStoryActivity target = this.target;
    // The first unbind clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.bottomNavigationBar = null;
    target.mEdAboutMe = null;
    target.mTvCharLeftCounter = null;

    // Detaching the listeners stops the buttons from holding the activity.
    view7f0a014a.setOnClickListener(null);
    view7f0a014a = null;
    view7f0a0137.setOnClickListener(null);
    view7f0a0137 = null;

    // The base binding is cleared after this class's own fields.
    super.unbind();
  }
}
