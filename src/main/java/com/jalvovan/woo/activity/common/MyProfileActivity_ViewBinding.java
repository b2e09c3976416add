/*
 * Binds MyProfileActivity's swipe deck, toolbar, header and next-button fields by id under a root
 * view, on top of the base class bindings; unbind nulls them and clears the target.
 */
package com.jalvovan.woo.activity.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.SwipeDeckView;

public class MyProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyProfileActivity target;

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProfileActivity_ViewBinding(MyProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    // The swipe deck is required: a missing or mistyped view throws.
    target.mProfileSwipeDeck = Utils.findRequiredViewAsType(source, R.id.swipeCardDeckMe, "field 'mProfileSwipeDeck'", SwipeDeckView.class);
    // The other three lookups are optional, so these fields are left null when the layout lacks
    // the id.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.myProfileToolbar, "field 'mToolbar'", Toolbar.class);
    target.mOnBoardingHeaderLayout = Utils.findOptionalViewAsType(source, R.id.rlHeaderLayout, "field 'mOnBoardingHeaderLayout'", LinearLayout.class);
    target.mNextButtonLayout = Utils.findOptionalViewAsType(source, R.id.rlNextButton, "field 'mNextButtonLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyProfileActivity target = this.target;
    // Calling unbind twice throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileSwipeDeck = null;
    target.mToolbar = null;
    target.mOnBoardingHeaderLayout = null;
    target.mNextButtonLayout = null;

    super.unbind();
  }
}
