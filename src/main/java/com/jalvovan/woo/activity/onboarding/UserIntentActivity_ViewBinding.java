/*
 * Binds UserIntentActivity's view fields to views found by id under a given root and clears them
 * again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root, and the superclass binds its own fields first. Each lookup is required and type-checked
 * and throws with a message naming the field if the view is absent or of another type. unbind
 * nulls the stored target, so a second call throws IllegalStateException.
 */
package com.jalvovan.woo.activity.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;
import com.jalvovan.woo.customview.SeekArc;

public class UserIntentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as cleared.
   */
  private UserIntentActivity target;

  @UiThread
  public UserIntentActivity_ViewBinding(UserIntentActivity target) {
    // Searches the whole window for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIntentActivity_ViewBinding(UserIntentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.friendsStarBtn = Utils.findRequiredViewAsType(source, R.id.friendsStarBtn, "field 'friendsStarBtn'", ImageView.class);
    target.mIntentFriendsLayout = Utils.findRequiredViewAsType(source, R.id.intentFriendsLayout, "field 'mIntentFriendsLayout'", RelativeLayout.class);
    target.casualStarBtn = Utils.findRequiredViewAsType(source, R.id.casualStarBtn, "field 'casualStarBtn'", ImageView.class);
    target.mIntentCasualLayout = Utils.findRequiredViewAsType(source, R.id.intentCasualLayout, "field 'mIntentCasualLayout'", RelativeLayout.class);
    target.loveStarBtn = Utils.findRequiredViewAsType(source, R.id.loveStarBtn, "field 'loveStarBtn'", ImageView.class);
    target.mIntentLoveMyLayout = Utils.findRequiredViewAsType(source, R.id.intentLoveMyLayout, "field 'mIntentLoveMyLayout'", RelativeLayout.class);
    target.mSeekArcAgeFrom = Utils.findRequiredViewAsType(source, R.id.seekArcAgeFrom, "field 'mSeekArcAgeFrom'", SeekArc.class);
    target.mTvAgeFrom = Utils.findRequiredViewAsType(source, R.id.tvAgeFrom, "field 'mTvAgeFrom'", TextView.class);
    target.mSeekArcAgeTo = Utils.findRequiredViewAsType(source, R.id.seekArcAgeTo, "field 'mSeekArcAgeTo'", SeekArc.class);
    // Uses the layout id tvAgeT0, matching the activity's @BindView.
    target.mTvAgeTo = Utils.findRequiredViewAsType(source, R.id.tvAgeT0, "field 'mTvAgeTo'", TextView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'mTvNext'", TextView.class);
    target.mTvPagination = Utils.findRequiredViewAsType(source, R.id.tvPagination, "field 'mTvPagination'", TextView.class);
    target.mIvMaleGender = Utils.findRequiredViewAsType(source, R.id.ivMaleGender, "field 'mIvMaleGender'", ImageView.class);
    target.mIvFemaleGender = Utils.findRequiredViewAsType(source, R.id.ivFemaleGender, "field 'mIvFemaleGender'", ImageView.class);
    target.mTvAgeTitle = Utils.findRequiredViewAsType(source, R.id.tvAgeTitle, "field 'mTvAgeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserIntentActivity target = this.target;
    // Stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views before the superclass
    // releases its own.
    target.coordinatorLayout = null;
    target.friendsStarBtn = null;
    target.mIntentFriendsLayout = null;
    target.casualStarBtn = null;
    target.mIntentCasualLayout = null;
    target.loveStarBtn = null;
    target.mIntentLoveMyLayout = null;
    target.mSeekArcAgeFrom = null;
    target.mTvAgeFrom = null;
    target.mSeekArcAgeTo = null;
    target.mTvAgeTo = null;
    target.mTvNext = null;
    target.mTvPagination = null;
    target.mIvMaleGender = null;
    target.mIvFemaleGender = null;
    target.mTvAgeTitle = null;

    super.unbind();
  }
}
