/*
 * Binds the four GetLocationActivity view fields from a root view and clears them again when
 * unbound.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class GetLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GetLocationActivity target;

  public GetLocationActivity_ViewBinding(GetLocationActivity target) {
    // Uses the window's decor view as the root, so the views are looked up anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public GetLocationActivity_ViewBinding(GetLocationActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, with the quoted
    // field name in the message.
    target.mIvAnimateLoading = Utils.findRequiredViewAsType(source, R.id.ivAnimateLoading, "field 'mIvAnimateLoading'", ImageView.class);
    target.mTvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'mTvLoadingText'", TextView.class);
    target.mIvNoInternet = Utils.findRequiredViewAsType(source, R.id.ivNoInternet, "field 'mIvNoInternet'", ImageButton.class);
    target.mTvLoadingDetail = Utils.findRequiredViewAsType(source, R.id.tvLoadingDetail, "field 'mTvLoadingDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    GetLocationActivity target = this.target;
    // Clearing target first makes a second unbind call detectable, and that call throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAnimateLoading = null;
    target.mTvLoadingText = null;
    target.mIvNoInternet = null;
    target.mTvLoadingDetail = null;

    // The base bindings are cleared only after this class has released its own fields.
    super.unbind();
  }
}
