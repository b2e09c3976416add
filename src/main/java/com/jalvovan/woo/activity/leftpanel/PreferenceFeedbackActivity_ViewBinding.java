/*
 * Binds the feedback screen's views into fields of a PreferenceFeedbackActivity, routes taps on
 * two of them to it, and undoes all of it on unbind. The constructor first lets the base binding
 * attach its views, then looks up each view by id, failing if one is absent or of the wrong type.
 * The submit and cross views both forward clicks to the activity's single onViewClicked handler,
 * which has to tell them apart by view id. Both clickable views are kept in fields so unbind can
 * detach their listeners before handing off to the base unbind.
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

public class PreferenceFeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PreferenceFeedbackActivity target;

  private View submitView;

  private View crossView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public PreferenceFeedbackActivity_ViewBinding(PreferenceFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreferenceFeedbackActivity_ViewBinding(final PreferenceFeedbackActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mFeedbackScrolllView = Utils.findRequiredViewAsType(source, R.id.sVFeedback, "field 'mFeedbackScrolllView'", ScrollView.class);
    target.tvFeedbackQuery = Utils.findRequiredViewAsType(source, R.id.tvFeedbackQuery, "field 'tvFeedbackQuery'", TextView.class);
    target.edFeedbackQuery = Utils.findRequiredViewAsType(source, R.id.eTFeedbackQuery, "field 'edFeedbackQuery'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.tvSubmit, "field 'mSubmitBtn'", TextView.class);
    submitView = view;
    // Debounced so that a burst of quick taps is not delivered to the handler as many separate
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.eTEmail, "field 'mEmailEditText'", EditText.class);
    target.mPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.eTMobile, "field 'mPhoneNumberEditText'", EditText.class);
    target.mFeedbackHeader = Utils.findRequiredViewAsType(source, R.id.tvFeedBackHeader, "field 'mFeedbackHeader'", TextView.class);
    target.mMandatoryTextView = Utils.findRequiredViewAsType(source, R.id.tvMandatoryText, "field 'mMandatoryTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCross, "field 'mCrossIcon' and method 'onViewClicked'");
    target.mCrossIcon = Utils.castView(view, R.id.ivCross, "field 'mCrossIcon'", ImageView.class);
    crossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreferenceFeedbackActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, and clearing target right after
    // the check is what makes a repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedbackScrolllView = null;
    target.tvFeedbackQuery = null;
    target.edFeedbackQuery = null;
    target.mSubmitBtn = null;
    target.mEmailEditText = null;
    target.mPhoneNumberEditText = null;
    target.mFeedbackHeader = null;
    target.mMandatoryTextView = null;
    target.mCrossIcon = null;

    submitView.setOnClickListener(null);
    submitView = null;
    crossView.setOnClickListener(null);
    crossView = null;

    // The base class releases its own views last, after this class has cleared its fields and
    // listeners.
    super.unbind();
  }
}
