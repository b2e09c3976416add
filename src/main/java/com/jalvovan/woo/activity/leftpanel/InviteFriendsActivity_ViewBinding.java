/*
 * Attaches InviteFriendsActivity's eight views by id from a root view and clears every one of them
 * in unbind. Each lookup throws if its view is missing or has the wrong type, so the layout must
 * contain all of them. unbind may run only once.
 */
package com.jalvovan.woo.activity.leftpanel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class InviteFriendsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null until unbind; null marks the bindings as already cleared.
   */
  private InviteFriendsActivity target;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Uses the window's decor view as the search root, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
    // The base binding attaches its own fields first.
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarInvite, "field 'mToolbar'", Toolbar.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mInviteFriendsButton = Utils.findRequiredViewAsType(source, R.id.btnInviteFriends, "field 'mInviteFriendsButton'", Button.class);
    target.mImgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'mImgTop'", ImageView.class);
    // The type check here needs a SimpleDraweeView, which the activity relies on to load images
    // into.
    target.mImgText = Utils.findRequiredViewAsType(source, R.id.imgIviteText, "field 'mImgText'", SimpleDraweeView.class);
    target.mDescBottomTextview = Utils.findRequiredViewAsType(source, R.id.tvDescBottom, "field 'mDescBottomTextview'", TextView.class);
    target.mLlInviteFriends = Utils.findRequiredViewAsType(source, R.id.llInviteFriends, "field 'mLlInviteFriends'", LinearLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mTvDesc = null;
    target.mInviteFriendsButton = null;
    target.mImgTop = null;
    target.mImgText = null;
    target.mDescBottomTextview = null;
    target.mLlInviteFriends = null;
    target.mCoordinatorLayout = null;

    // The base class releases its bindings after this class has cleared its own fields.
    super.unbind();
  }
}
