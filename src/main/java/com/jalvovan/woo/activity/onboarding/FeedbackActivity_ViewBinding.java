/*
 * Wires the FeedbackActivity fields to their views in the inflated layout and clears them on
 * unbind. Binding runs after the base class binding, and unbinding runs before it.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no root given, lookups run from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has another
    // type. A layout lacking any of these five views fails at bind time, not later.
    target.mIvFeedbackWooLogo = Utils.findRequiredViewAsType(source, R.id.ivFeedbackWooLogo, "field 'mIvFeedbackWooLogo'", ImageView.class);
    target.mTvItSeemsMessage = Utils.findRequiredViewAsType(source, R.id.tvItSeemsMessage, "field 'mTvItSeemsMessage'", TextView.class);
    target.mIvSendBtn = Utils.findRequiredViewAsType(source, R.id.ivSendBtn, "field 'mIvSendBtn'", ImageView.class);
    target.mEdUserFeedback = Utils.findRequiredViewAsType(source, R.id.edUserFeedback, "field 'mEdUserFeedback'", EditText.class);
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'mBaseLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws rather than silently nulling twice, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFeedbackWooLogo = null;
    target.mTvItSeemsMessage = null;
    target.mIvSendBtn = null;
    target.mEdUserFeedback = null;
    target.mBaseLayout = null;

    super.unbind();
  }
}
