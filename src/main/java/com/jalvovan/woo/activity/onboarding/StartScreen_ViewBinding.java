/*
 * Finds the start screen's six text views, its image view and two relative layouts in a source
 * view and assigns them to the activity's fields. Each lookup throws if the id is missing or the
 * view has another type. No listeners are set here, so unbind only rejects a repeated call, nulls
 * the fields and then defers to the base binding.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class StartScreen_ViewBinding extends BaseActivity_ViewBinding {
  private StartScreen target;

  public StartScreen_ViewBinding(StartScreen target) {
    // The window's decor view is the default root, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public StartScreen_ViewBinding(StartScreen target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    // The layout must declare a SimpleDraweeView at this id, or this cast fails.
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'mIvUser'", SimpleDraweeView.class);
    target.tmTvIam = Utils.findRequiredViewAsType(source, R.id.tvIam, "field 'tmTvIam'", TextView.class);
    target.mTvWooBot = Utils.findRequiredViewAsType(source, R.id.tvWooBot, "field 'mTvWooBot'", TextView.class);
    target.mTvYourFriendlyGuide = Utils.findRequiredViewAsType(source, R.id.tvYourFriendlyGuide, "field 'mTvYourFriendlyGuide'", TextView.class);
    target.mTvFooter = Utils.findRequiredViewAsType(source, R.id.tvFooter, "field 'mTvFooter'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'mTvStart'", TextView.class);
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'mBaseLayout'", RelativeLayout.class);
    target.mInnerWhiteBgWithDesc = Utils.findRequiredViewAsType(source, R.id.innerWhiteBgWithDesc, "field 'mInnerWhiteBgWithDesc'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StartScreen target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvUser = null;
    target.tmTvIam = null;
    target.mTvWooBot = null;
    target.mTvYourFriendlyGuide = null;
    target.mTvFooter = null;
    target.mTvStart = null;
    target.mBaseLayout = null;
    target.mInnerWhiteBgWithDesc = null;

    super.unbind();
  }
}
