// Generated code from Butter Knife. Do not modify!
package com.jalvovan.woo.activity.discover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.jalvovan.woo.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a BrandCardDetailActivity's fields to views under a given root and sends the action
 * button's tap to onActionButtonClick; unbind() nulls every field and removes that listener. Only
 * the two-argument constructor exists, so the caller must supply the root view.
 */
public class BrandCardDetailActivity_ViewBinding implements Unbinder {
  private BrandCardDetailActivity target;

  /**
   * The action button's view, held so that unbind() can remove its listener after mActionButton
   * has been nulled.
   */
  private View view7f0a00d1;

  @UiThread
  public BrandCardDetailActivity_ViewBinding(final BrandCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarDetailLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tbDetailToolBar, "field 'mToolBar'", Toolbar.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.clBrandDetailCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mDetailNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsvDetailScrollView, "field 'mDetailNestedScrollView'", NestedScrollView.class);
    target.mTopGradientView = Utils.findRequiredView(source, R.id.viewTopGradient, "field 'mTopGradientView'");
    target.mViewPagerFrameLayout = Utils.findRequiredViewAsType(source, R.id.flViewPagerLayout, "field 'mViewPagerFrameLayout'", FrameLayout.class);
    target.mTagsFrameLayout = Utils.findRequiredViewAsType(source, R.id.flTagsLayout, "field 'mTagsFrameLayout'", FrameLayout.class);
    target.mMusicPlayerImageView = Utils.findRequiredViewAsType(source, R.id.ivMusicPlayerGif, "field 'mMusicPlayerImageView'", SimpleDraweeView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleTextView'", TextView.class);
    target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mDescTextView'", TextView.class);
    target.mFriendCountTextView = Utils.findRequiredViewAsType(source, R.id.tvFriendCount, "field 'mFriendCountTextView'", TextView.class);
    target.mMoreInfoTextView = Utils.findRequiredViewAsType(source, R.id.tvMoreInfo, "field 'mMoreInfoTextView'", TextView.class);
    target.mInfoLinearLayout = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'mInfoLinearLayout'", LinearLayout.class);
    target.mTagsTitleLayout = Utils.findRequiredViewAsType(source, R.id.llTagsTitle, "field 'mTagsTitleLayout'", LinearLayout.class);
    target.mMoreInformationTitleLinearLayout = Utils.findRequiredViewAsType(source, R.id.llMoreInformationTitle, "field 'mMoreInformationTitleLinearLayout'", LinearLayout.class);
    // Found as a plain View first because the same object serves both as the field, cast to
    // TextView, and as the click source.
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'mActionButton' and method 'onActionButtonClick'");
    target.mActionButton = Utils.castView(view, R.id.btnAction, "field 'mActionButton'", TextView.class);
    view7f0a00d1 = view;
    // The tapped view is passed through, so onActionButtonClick can check its id. Debouncing
    // ignores a second tap in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    target.mLogoIV = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mLogoIV'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandCardDetailActivity target = this.target;
    // Binding is one-shot: after the first unbind() this.target is null, and a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds any of the bound views.
    target.mAppBarLayout = null;
    target.mToolBar = null;
    target.mCoordinatorLayout = null;
    target.mDetailNestedScrollView = null;
    target.mTopGradientView = null;
    target.mViewPagerFrameLayout = null;
    target.mTagsFrameLayout = null;
    target.mMusicPlayerImageView = null;
    target.mTitleTextView = null;
    target.mDescTextView = null;
    target.mFriendCountTextView = null;
    target.mMoreInfoTextView = null;
    target.mInfoLinearLayout = null;
    target.mTagsTitleLayout = null;
    target.mMoreInformationTitleLinearLayout = null;
    target.mActionButton = null;
    target.mLogoIV = null;

    // The view object still exists after its field is cleared, so its listener, which holds the
    // target, can be removed through this reference.
    view7f0a00d1.setOnClickListener(null);
    view7f0a00d1 = null;
  }
}
