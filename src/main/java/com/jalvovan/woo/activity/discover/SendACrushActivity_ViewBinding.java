/*
 * Sets SendACrushActivity's view fields from the given root view and routes clicks on four of them
 * to onActionButtonClick. The one-argument constructor uses the activity window's decor view as
 * that root. Each clickable view is also kept in its own field so unbind can detach its listener.
 * A lookup fails with an exception if the view is absent or of the wrong type.
 */
package com.jalvovan.woo.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class SendACrushActivity_ViewBinding extends BaseActivity_ViewBinding {

  private SendACrushActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove them.
   */
  private View view7f0b0371;
  private View view7f0b051c;
  private View view7f0b0573;
  private View view7f0b062b;

  public SendACrushActivity_ViewBinding(SendACrushActivity target) {
    this(target,target.getWindow().getDecorView());
  }

  public SendACrushActivity_ViewBinding(final SendACrushActivity target,
      View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    target.templateCrushLinearLayout = Utils.findRequiredViewAsType(source,R.id.llTemplateCrush,"field 'templateCrushLinearLayout'",LinearLayout.class);
    View view7f0b0573_temp1 = Utils.findRequiredView(source,R.id.ivBackArrow,"field 'backArrowImageView' and method 'onActionButtonClick'");
    target.backArrowImageView = Utils.castView(view7f0b0573_temp1, R.id.ivBackArrow,"field 'backArrowImageView'",ImageView.class);
    view7f0b0573 = view7f0b0573_temp1;
    // The debouncing listener ignores a click that follows another one too quickly, so a quick
    // double tap runs onActionButtonClick once.
    view7f0b0573_temp1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    target.headerTextView = Utils.findRequiredViewAsType(source,R.id.tvHeader,"field 'headerTextView'",TextView.class);
    View view7f0b062b_temp = Utils.findRequiredView(source,R.id.etEnterYourCrush,"field 'crushEditText' and method 'onActionButtonClick'");
    target.crushEditText = Utils.castView(view7f0b062b_temp, R.id.etEnterYourCrush,"field 'crushEditText'",EditText.class);
    view7f0b062b = view7f0b062b_temp;
    view7f0b062b_temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    target.charLimitTextView = Utils.findRequiredViewAsType(source,R.id.tvCharLimit,"field 'charLimitTextView'",TextView.class);
    View view7f0b051c_temp = Utils.findRequiredView(source,R.id.llSendCrushButton,"field 'sendCrushButtonLayout' and method 'onActionButtonClick'");
    target.sendCrushButtonLayout = Utils.castView(view7f0b051c_temp, R.id.llSendCrushButton,"field 'sendCrushButtonLayout'",LinearLayout.class);
    view7f0b051c = view7f0b051c_temp;
    view7f0b051c_temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    target.templateCrushesListView = Utils.findRequiredViewAsType(source,R.id.lvTemplateCrushes,"field 'templateCrushesListView'",ListView.class);
    View view7f0b0371_temp = Utils.findRequiredView(source,R.id.viewTransparent,"field 'transparentView' and method 'onActionButtonClick'");
    // No cast is needed because the field is a plain View.
    target.transparentView = view7f0b0371_temp;
    view7f0b0371 = view7f0b0371_temp;
    view7f0b0371_temp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendACrushActivity target = this.target;
    // A second unbind throws; clearing target first is what makes the repeat detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateCrushLinearLayout = null;
    target.backArrowImageView = null;
    target.headerTextView = null;
    target.crushEditText = null;
    target.charLimitTextView = null;
    target.sendCrushButtonLayout = null;
    target.templateCrushesListView = null;
    target.transparentView = null;

    // Removing listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view7f0b0573.setOnClickListener(null);
    view7f0b0573 = null;
    view7f0b062b.setOnClickListener(null);
    view7f0b062b = null;
    view7f0b051c.setOnClickListener(null);
    view7f0b051c = null;
    view7f0b0371.setOnClickListener(null);
    view7f0b0371 = null;

    // The base class clears its bindings last.
    super.unbind();
  }
}
