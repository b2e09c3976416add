/*
 * Connects NoInternetScreen's five view fields to views looked up by ID, and clears them again on
 * unbind. Each lookup fails at once when a view is missing or of the wrong type. No click
 * listeners are attached here, because the screen registers its own in addListeners.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class NoInternetScreen_ViewBinding extends BaseActivity_ViewBinding {
  private NoInternetScreen target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public NoInternetScreen_ViewBinding(NoInternetScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoInternetScreen_ViewBinding(NoInternetScreen target, View source) {
    super(target, source);

    this.target = target;

    target.mIvAnimateLoading = Utils.findRequiredViewAsType(source, R.id.ivAnimateLoading, "field 'mIvAnimateLoading'", ImageView.class);
    target.mIvNoInternet = Utils.findRequiredViewAsType(source, R.id.ivNoInternet, "field 'mIvNoInternet'", ImageButton.class);
    target.mTvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'mTvLoadingText'", TextView.class);
    target.mTvLoadingDetail = Utils.findRequiredViewAsType(source, R.id.tvLoadingDetail, "field 'mTvLoadingDetail'", TextView.class);
    target.mContainerNoInternetLinearLayout = Utils.findRequiredViewAsType(source, R.id.containerNoInternet, "field 'mContainerNoInternetLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NoInternetScreen target = this.target;
    // Unbind works once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAnimateLoading = null;
    target.mIvNoInternet = null;
    target.mTvLoadingText = null;
    target.mTvLoadingDetail = null;
    target.mContainerNoInternetLinearLayout = null;

    // Fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
