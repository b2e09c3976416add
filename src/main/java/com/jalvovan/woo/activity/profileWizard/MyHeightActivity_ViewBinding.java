/*
 * Connects MyHeightActivity's view fields and its Next and Close handlers to the layout, and
 * undoes both on unbind. The base binding runs first; then each field is filled from the source
 * view, and each button gets a debouncing click listener that calls into the activity. The button
 * views are kept in fields so that unbind can remove their listeners before the base binding
 * clears its own.
 */
package com.jalvovan.woo.activity.profileWizard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.VerticalSeekBar;

public class MyHeightActivity_ViewBinding extends ProfileWizardBaseActivity_ViewBinding {
  private MyHeightActivity target;

  /**
   * Holds the Next button so that unbind can detach its listener.
   */
  private View view7f0a014a;

  /**
   * Holds the Close button for the same reason.
   */
  private View view7f0a0137;

  public MyHeightActivity_ViewBinding(MyHeightActivity target) {
    // Uses the window's decor view as the root that is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MyHeightActivity_ViewBinding(final MyHeightActivity target, View source) {
    // Base-class fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // has another type, so a layout without these ids fails here.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mSeekbarLayout = Utils.findRequiredViewAsType(source, R.id.llSeekbar, "field 'mSeekbarLayout'", LinearLayout.class);
    target.mVerticalSeekbar = Utils.findRequiredViewAsType(source, R.id.verticalSeekBar, "field 'mVerticalSeekbar'", VerticalSeekBar.class);
    target.mMinHeightTextView = Utils.findRequiredViewAsType(source, R.id.tvMinHeight, "field 'mMinHeightTextView'", TextView.class);
    target.mMaxHeightTextView = Utils.findRequiredViewAsType(source, R.id.tvMaxHeight, "field 'mMaxHeightTextView'", TextView.class);
    target.mHeightTextView = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'mHeightTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onNextButtonClick'");
    view7f0a014a = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onNextButtonClick once.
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
    MyHeightActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.mSeekbarLayout = null;
    target.mVerticalSeekbar = null;
    target.mMinHeightTextView = null;
    target.mMaxHeightTextView = null;
    target.mHeightTextView = null;

    // Listeners are removed so the buttons no longer hold the activity.
    view7f0a014a.setOnClickListener(null);
    view7f0a014a = null;
    view7f0a0137.setOnClickListener(null);
    view7f0a0137 = null;

    // The base binding is cleared last, after this class's fields.
    super.unbind();
  }
}
