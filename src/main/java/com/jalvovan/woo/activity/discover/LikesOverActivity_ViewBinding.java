/*
 * Connects LikesOverActivity's mLikesOverLayout field to the rlLikesOverLayout view and clears
 * that field again on unbind. It searches the window's decor view when no source view is given.
 */
package com.jalvovan.woo.activity.discover;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class LikesOverActivity_ViewBinding implements Unbinder {
  private LikesOverActivity target;

  @UiThread
  public LikesOverActivity_ViewBinding(LikesOverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikesOverActivity_ViewBinding(LikesOverActivity target, View source) {
    this.target = target;

    target.mLikesOverLayout = Utils.findRequiredViewAsType(source, R.id.rlLikesOverLayout, "field 'mLikesOverLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesOverActivity target = this.target;
    // A second unbind fails fast, since target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLikesOverLayout = null;
  }
}
