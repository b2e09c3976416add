/*
 * Connects the delete-feedback screen's views to its activity and routes clicks on its two action
 * views to the activity's onViewClicked. The constructor looks up each required view under a root
 * view, stores it in the activity's fields and attaches debouncing click listeners, keeping the
 * clickable views in its own fields. unbind reverses all of this and must run at most once,
 * because the target reference is cleared on the first call and a second call throws.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class DeleteFeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private DeleteFeedbackActivity target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View view7f0a0ac5;

  private View view7f0a09b9;

  public DeleteFeedbackActivity_ViewBinding(DeleteFeedbackActivity target) {
    // Searches from the window's decor view, so any view in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public DeleteFeedbackActivity_ViewBinding(final DeleteFeedbackActivity target, View source) {
    // The base binding attaches its own fields before this class attaches the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view is not a ScrollView; the quoted text
    // names the field in that error.
    target.mFeedbackScrolllView = Utils.findRequiredViewAsType(source, R.id.sVFeedback, "field 'mFeedbackScrolllView'", ScrollView.class);
    target.mFeedbackEditText = Utils.findRequiredViewAsType(source, R.id.eTFeedback, "field 'mFeedbackEditText'", EditText.class);
    target.mComgoImageview = Utils.findRequiredViewAsType(source, R.id.img_congo, "field 'mComgoImageview'", ImageView.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.eTEmail, "field 'mEmailEditText'", EditText.class);
    target.mPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.eTMobile, "field 'mPhoneNumberEditText'", EditText.class);
    target.mFeedbackHeader = Utils.findRequiredViewAsType(source, R.id.tvFeedBackHeader2, "field 'mFeedbackHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmitDelete, "method 'onViewClicked'");
    view7f0a0ac5 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on submit reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both views forward to the same handler, so the activity has to branch on the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.tvDeleteAnyway, "method 'onViewClicked'");
    view7f0a09b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so a repeated unbind fails at the check above.
    this.target = null;

    target.mFeedbackScrolllView = null;
    target.mFeedbackEditText = null;
    target.mComgoImageview = null;
    target.mEmailEditText = null;
    target.mPhoneNumberEditText = null;
    target.mFeedbackHeader = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view7f0a0ac5.setOnClickListener(null);
    view7f0a0ac5 = null;
    view7f0a09b9.setOnClickListener(null);
    view7f0a09b9 = null;

    // The base class clears its own bindings last, after this subclass's bindings are cleared.
    super.unbind();
  }
}
