/*
 * Looks up the wish bag screen's seven views under a root view and assigns them to the activity's
 * fields. Every lookup is required, so a missing id or a wrong view type throws while the binding
 * is built. unbind sets each field back to null and can run only once, because a null target means
 * the bindings are already cleared.
 */
package com.jalvovan.woo.activity.gamification;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class MyWishBagActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyWishBagActivity target;

  @UiThread
  public MyWishBagActivity_ViewBinding(MyWishBagActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWishBagActivity_ViewBinding(MyWishBagActivity target, View source) {
    // The base binding sets its fields before this class sets its own.
    super(target, source);

    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
    target.textViewWishesCount = Utils.findRequiredViewAsType(source, R.id.textViewWishesCount, "field 'textViewWishesCount'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.recyclerViewWishesItem = Utils.findRequiredViewAsType(source, R.id.recyclerViewWishesItem, "field 'recyclerViewWishesItem'", RecyclerView.class);
    target.buttonRedeemNow = Utils.findRequiredViewAsType(source, R.id.buttonRedeemNow, "field 'buttonRedeemNow'", Button.class);
    target.layoutWishBag = Utils.findRequiredViewAsType(source, R.id.layoutWishBag, "field 'layoutWishBag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyWishBagActivity target = this.target;
    // A second unbind throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.tvScreenTitle = null;
    target.textViewWishesCount = null;
    target.textViewTitle = null;
    target.recyclerViewWishesItem = null;
    target.buttonRedeemNow = null;
    target.layoutWishBag = null;

    // The base bindings are released after this class's fields.
    super.unbind();
  }
}
