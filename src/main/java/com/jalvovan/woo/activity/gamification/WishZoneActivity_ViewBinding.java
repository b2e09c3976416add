/*
 * Binds WishZoneActivity's toolbar, title, recycler and empty layout from a view tree and releases
 * them on unbind. The decor-view constructor hands off to the two-argument one. A missing or
 * mistyped view throws an error naming the field. Calling unbind twice throws
 * IllegalStateException, because the first call nulls target.
 */
package com.jalvovan.woo.activity.gamification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class WishZoneActivity_ViewBinding implements Unbinder {
  private WishZoneActivity target;

  @UiThread
  public WishZoneActivity_ViewBinding(WishZoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishZoneActivity_ViewBinding(WishZoneActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    target.recyclerViewWishes = Utils.findRequiredViewAsType(source, R.id.recyclerViewWishes, "field 'recyclerViewWishes'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layoutEmpty, "field 'layoutEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after target is detached, so no view stays reachable through this
    // binding.
    target.mToolBar = null;
    target.tvScreenTitle = null;
    target.recyclerViewWishes = null;
    target.layoutEmpty = null;
  }
}
