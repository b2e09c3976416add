/*
 * Binds nine views of the post-login screen from a source view into the activity's fields: text
 * views, a loading image, a no-internet container and its button, under a base layout. Each lookup
 * throws if the id is absent or the view has another type. No click listeners are attached here,
 * so unbind only rejects a repeated call and nulls the fields before the base binding runs its own
 * cleanup.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class PostLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only while the binding is active; unbind checks it to refuse a second call.
   */
  private PostLoginActivity target;

  public PostLoginActivity_ViewBinding(PostLoginActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PostLoginActivity_ViewBinding(PostLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'mBaseLayout'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.mIvAnimateLoading = Utils.findRequiredViewAsType(source, R.id.ivAnimateLoading, "field 'mIvAnimateLoading'", ImageView.class);
    target.mTvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'mTvLoadingText'", TextView.class);
    target.containerNoInternet = Utils.findRequiredViewAsType(source, R.id.containerNoInternet, "field 'containerNoInternet'", LinearLayout.class);
    // This view is bound as an ImageButton; a layout that puts another view type at this id fails
    // at this cast.
    target.mIvNoInternet = Utils.findRequiredViewAsType(source, R.id.ivNoInternet, "field 'mIvNoInternet'", ImageButton.class);
    target.mTvLoadingDetail = Utils.findRequiredViewAsType(source, R.id.tvLoadingDetail, "field 'mTvLoadingDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    PostLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseLayout = null;
    target.tvName = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.mIvAnimateLoading = null;
    target.mTvLoadingText = null;
    target.containerNoInternet = null;
    target.mIvNoInternet = null;
    target.mTvLoadingDetail = null;

    super.unbind();
  }
}
