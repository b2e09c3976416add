/*
 * Fills AboutMe's annotated view fields by looking each id up in a root view, and sets them back
 * to null on unbind.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class AboutMe_ViewBinding extends BaseActivity_ViewBinding {
  private AboutMe target;

  /**
   * Uses the window's decor view as the root, so all ids are searched across the whole activity
   * content.
   */
  public AboutMe_ViewBinding(AboutMe target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutMe_ViewBinding(AboutMe target, View source) {
    // The superclass binds its own part of the target before the fields here are assigned.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the root or the view has the wrong
    // type. That is why both of AboutMe's layouts need every one of these ids.
    target.mEdAboutMe = Utils.findRequiredViewAsType(source, R.id.edAboutMe, "field 'mEdAboutMe'", EditText.class);
    target.mIvNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'mIvNext'", ImageView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'mIvBack'", ImageView.class);
    target.mNextLabelTextView = Utils.findRequiredViewAsType(source, R.id.tvNextLabel, "field 'mNextLabelTextView'", TextView.class);
    target.mBackLabelTextView = Utils.findRequiredViewAsType(source, R.id.tvBackLabel, "field 'mBackLabelTextView'", TextView.class);
    target.mTvCounter = Utils.findRequiredViewAsType(source, R.id.tvCounter, "field 'mTvCounter'", TextView.class);
    target.mTvCharLeftCounter = Utils.findRequiredViewAsType(source, R.id.tvCharLeftCounter, "field 'mTvCharLeftCounter'", TextView.class);
    target.mBackBtnLayout = Utils.findRequiredViewAsType(source, R.id.backBtnLayout, "field 'mBackBtnLayout'", RelativeLayout.class);
    target.mNextBtnLayout = Utils.findRequiredViewAsType(source, R.id.nextBtnLayout, "field 'mNextBtnLayout'", RelativeLayout.class);
    target.mTvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'mTvScreenTitle'", TextView.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'baseLayout'", LinearLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    AboutMe target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdAboutMe = null;
    target.mIvNext = null;
    target.mIvBack = null;
    target.mNextLabelTextView = null;
    target.mBackLabelTextView = null;
    target.mTvCounter = null;
    target.mTvCharLeftCounter = null;
    target.mBackBtnLayout = null;
    target.mNextBtnLayout = null;
    target.mTvScreenTitle = null;
    target.baseLayout = null;
    target.mCoordinatorLayout = null;

    // The superclass unbinds last, after this class has released its own fields.
    super.unbind();
  }
}
