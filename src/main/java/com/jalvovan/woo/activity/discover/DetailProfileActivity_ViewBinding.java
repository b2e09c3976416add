/*
 * Attaches the profile detail screen's views to a DetailProfileActivity. Each id is looked up
 * under a root view, checked against the field's class and assigned. Eight of the views also get a
 * listener that passes the tapped view to onActionButtonClick, so that one handler tells them
 * apart by id. tvInappropriate is the only optional view and calls onClickBlockReport. unbind()
 * nulls every field, then removes each listener through the views kept in this object.
 */
package com.jalvovan.woo.activity.discover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvovan.woo.R;
import com.jalvovan.woo.customview.CircularProgressBar;

/**
 * Binds the profile detail screen's views onto a DetailProfileActivity and sends their clicks to its
 * handlers; unbind() undoes both. Every required view must be in the layout with the stated type.
 */
public class DetailProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind(), which is how a second call
   * is detected.
   */
  private DetailProfileActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, because unbind() nulls those
   * fields before it removes the listeners and needs these to reach the views.
   */
  private View ivCrushClickView;

  private View ivPassClickView;

  private View ivLikeClickView;

  private View rlChatClickView;

  private View rlUnmatchClickView;

  private View rlCallClickView;

  private View rlBlockClickView;

  private View fabEditProfileClickView;

  /**
   * Stays null when the layout has no tvInappropriate view; unbind() checks for that.
   */
  private View tvInappropriateClickView;

  /**
   * Searches the whole window from its decor view, so use this only after setContentView has
   * installed the layout, or the required lookups throw.
   */
  @UiThread
  public DetailProfileActivity_ViewBinding(DetailProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailProfileActivity_ViewBinding(final DetailProfileActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent or the view is not the
    // stated class. The first failure stops the constructor, so every field after it stays unset.
    target.mCrushGuideLinearLayout = Utils.findRequiredViewAsType(source, R.id.llCrushGuide, "field 'mCrushGuideLinearLayout'", LinearLayout.class);
    // ivCrush is found as a plain View and then cast, so one object becomes both mCrushImage and
    // the click source stored in ivCrushClickView.
    view = Utils.findRequiredView(source, R.id.ivCrush, "field 'mCrushImage'");
    target.mCrushImage = Utils.castView(view, R.id.ivCrush, "field 'mCrushImage'", ImageView.class);
    ivCrushClickView = view;
    // All eight clickable views share onActionButtonClick, and the view passed in carries the id
    // the handler branches on. Debouncing drops a second tap in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick(v);
      }
    });
    target.mCrushGuideTextView = Utils.findRequiredViewAsType(source, R.id.tvCrushGuide, "field 'mCrushGuideTextView'", TextView.class);
    target.mCrushGuideDescTextView = Utils.findRequiredViewAsType(source, R.id.tvCrushGuideDesc, "field 'mCrushGuideDescTextView'", TextView.class);
    target.mCrushTitleTextView = Utils.findRequiredViewAsType(source, R.id.tvCrushTitle, "field 'mCrushTitleTextView'", TextView.class);
    target.mDetailNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsvDetailScrollView, "field 'mDetailNestedScrollView'", NestedScrollView.class);
    target.mDiasporaLocationBackground = Utils.findRequiredViewAsType(source, R.id.locationBackground, "field 'mDiasporaLocationBackground'", RelativeLayout.class);
    // The casts fix the classes: the app bar, the AndroidX Toolbar and, below, the collapsing
    // toolbar must be exactly these kinds of view in the layout, or binding fails.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarDetailLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tbDetailToolBar, "field 'mToolBar'", Toolbar.class);
    target.mToolBarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolBarTitle, "field 'mToolBarTitle'", TextView.class);
    // Label image, text and layout are three separate required views; removing any one of them
    // from the layout breaks binding.
    target.mLabelImage = Utils.findRequiredViewAsType(source, R.id.ivLabelImage, "field 'mLabelImage'", ImageView.class);
    target.mLabelText = Utils.findRequiredViewAsType(source, R.id.tvLabelText, "field 'mLabelText'", TextView.class);
    target.mLabelLayout = Utils.findRequiredViewAsType(source, R.id.llLabelLayout, "field 'mLabelLayout'", LinearLayout.class);
    target.mUserHeightLocationTV = Utils.findRequiredViewAsType(source, R.id.tvHeightLocation, "field 'mUserHeightLocationTV'", TextView.class);
    target.mTvHeightOnly = Utils.findRequiredViewAsType(source, R.id.tvHeightOnly, "field 'mTvHeightOnly'", TextView.class);
    target.mPhoneVerifiedTextView = Utils.findRequiredViewAsType(source, R.id.tvPhoneVerified, "field 'mPhoneVerifiedTextView'", TextView.class);
    target.mProfileVerifiedIcon = Utils.findRequiredViewAsType(source, R.id.ivProfileVerify, "field 'mProfileVerifiedIcon'", ImageView.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingLayoutDetail, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    // The profile picture must be a SimpleDraweeView in the layout; a plain ImageView fails the
    // cast.
    target.mProfilePicImageView = Utils.findRequiredViewAsType(source, R.id.photoImageView, "field 'mProfilePicImageView'", SimpleDraweeView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.clDetailCoordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mViewPagerFrameLayout = Utils.findRequiredViewAsType(source, R.id.flViewPagerLayout, "field 'mViewPagerFrameLayout'", FrameLayout.class);
    // Pass and like follow the same pattern as crush: find, cast, keep the view, and forward taps.
    view = Utils.findRequiredView(source, R.id.ivPass, "field 'mPassImage'");
    target.mPassImage = Utils.castView(view, R.id.ivPass, "field 'mPassImage'", ImageView.class);
    ivPassClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLike, "field 'mLikeImage'");
    target.mLikeImage = Utils.castView(view, R.id.ivLike, "field 'mLikeImage'", ImageView.class);
    ivLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick(v);
      }
    });
    // rlLikeButton gets no listener; only ivLike forwards taps to the handler.
    target.rlLikeButton = Utils.findRequiredViewAsType(source, R.id.rlLikeButton, "field 'rlLikeButton'", RelativeLayout.class);
    target.mActionButtonRL = Utils.findRequiredViewAsType(source, R.id.rlActionButtonLayout, "field 'mActionButtonRL'", RelativeLayout.class);
    // The layout must use the app's CircularProgressBar here, while pbLoading below must be a
    // ProgressBar; the two are not interchangeable.
    target.mCircularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'mCircularProgressBar'", CircularProgressBar.class);
    target.mTagGuideCallOut = Utils.findRequiredViewAsType(source, R.id.tagGuideCallOut, "field 'mTagGuideCallOut'", LinearLayout.class);
    target.mTagsFrameLayout = Utils.findRequiredViewAsType(source, R.id.flTagsLayout, "field 'mTagsFrameLayout'", FrameLayout.class);
    // Dividers are bound with findRequiredView and no class, so any View type with that id passes.
    target.dividerProfileInfo = Utils.findRequiredView(source, R.id.dividerProfileInfo, "field 'dividerProfileInfo'");
    // The RecyclerViews are only found here; their adapters and layout managers are left to the
    // activity.
    target.rvPersonalInformation = Utils.findRequiredViewAsType(source, R.id.rvPersonalInformation, "field 'rvPersonalInformation'", RecyclerView.class);
    target.mPersonalQuoteTextView = Utils.findRequiredViewAsType(source, R.id.tvPersonalQuote, "field 'mPersonalQuoteTextView'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.mNestedScrollLinearLayout = Utils.findRequiredViewAsType(source, R.id.llNestedScrollLayout, "field 'mNestedScrollLinearLayout'", LinearLayout.class);
    target.dividerTags = Utils.findRequiredView(source, R.id.dividerTags, "field 'dividerTags'");
    target.tvCommonFriendsTitle = Utils.findRequiredViewAsType(source, R.id.tvCommonFriendsTitle, "field 'tvCommonFriendsTitle'", TextView.class);
    target.mDividerCommonFriends = Utils.findRequiredView(source, R.id.divCommonFriends, "field 'mDividerCommonFriends'");
    target.llCommonFriendsContainer = Utils.findRequiredViewAsType(source, R.id.llCommonFriendsContainer, "field 'llCommonFriendsContainer'", LinearLayout.class);
    target.mMutualFriendsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvMutualFriends, "field 'mMutualFriendsRecyclerView'", RecyclerView.class);
    // Each of the three question rows is bound as separate numbered fields: a container, question
    // text, answer text and two dividers.
    target.mLlQuestion1 = Utils.findRequiredViewAsType(source, R.id.llQuestion1, "field 'mLlQuestion1'", LinearLayout.class);
    target.mLlQuestion2 = Utils.findRequiredViewAsType(source, R.id.llQuestion2, "field 'mLlQuestion2'", LinearLayout.class);
    target.mLlQuestion3 = Utils.findRequiredViewAsType(source, R.id.llQuestion3, "field 'mLlQuestion3'", LinearLayout.class);
    target.mTVQuestion1 = Utils.findRequiredViewAsType(source, R.id.tvQuestion1, "field 'mTVQuestion1'", TextView.class);
    target.mTVQuestion2 = Utils.findRequiredViewAsType(source, R.id.tvQuestion2, "field 'mTVQuestion2'", TextView.class);
    target.mTVQuestion3 = Utils.findRequiredViewAsType(source, R.id.tvQuestion3, "field 'mTVQuestion3'", TextView.class);
    target.mTVAnswer1 = Utils.findRequiredViewAsType(source, R.id.tvAnswer1, "field 'mTVAnswer1'", TextView.class);
    target.mTVAnswer2 = Utils.findRequiredViewAsType(source, R.id.tvAnswer2, "field 'mTVAnswer2'", TextView.class);
    target.mTVAnswer3 = Utils.findRequiredViewAsType(source, R.id.tvAnswer3, "field 'mTVAnswer3'", TextView.class);
    // mBlockReportLayout gets no listener here; only the optional tvInappropriate leads to
    // onClickBlockReport.
    target.mBlockReportLayout = Utils.findRequiredViewAsType(source, R.id.llBlockReport, "field 'mBlockReportLayout'", LinearLayout.class);
    target.mDividerQuestion1 = Utils.findRequiredView(source, R.id.dividerQuestion1, "field 'mDividerQuestion1'");
    target.mDividerQuestion2 = Utils.findRequiredView(source, R.id.dividerQuestion2, "field 'mDividerQuestion2'");
    target.mDividerQuestion3 = Utils.findRequiredView(source, R.id.dividerQuestion3, "field 'mDividerQuestion3'");
    target.mDividerQuestion1End = Utils.findRequiredView(source, R.id.divQuestion1End, "field 'mDividerQuestion1End'");
    target.mDividerQuestion2End = Utils.findRequiredView(source, R.id.divQuestion2End, "field 'mDividerQuestion2End'");
    target.mDividerQuestion3End = Utils.findRequiredView(source, R.id.divQuestion3End, "field 'mDividerQuestion3End'");
    target.mBottomGradientView = Utils.findRequiredView(source, R.id.viewBottomGradient, "field 'mBottomGradientView'");
    target.mMatchLayout = Utils.findRequiredViewAsType(source, R.id.llMatch, "field 'mMatchLayout'", LinearLayout.class);
    // The chat, unmatch, call and block rows are RelativeLayouts whose taps reach the same handler
    // as the image buttons.
    view = Utils.findRequiredView(source, R.id.rlChat, "field 'mRlChat'");
    target.mRlChat = Utils.castView(view, R.id.rlChat, "field 'mRlChat'", RelativeLayout.class);
    rlChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUnmatch, "field 'mRlUnmatch'");
    target.mRlUnmatch = Utils.castView(view, R.id.rlUnmatch, "field 'mRlUnmatch'", RelativeLayout.class);
    rlUnmatchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick(v);
      }
    });
    // rlCallClickView and mRlCall point at the same object; only the field is cast.
    view = Utils.findRequiredView(source, R.id.rlCall, "field 'mRlCall'");
    target.mRlCall = Utils.castView(view, R.id.rlCall, "field 'mRlCall'", RelativeLayout.class);
    rlCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBlock, "field 'mRlBlock'");
    target.mRlBlock = Utils.castView(view, R.id.rlBlock, "field 'mRlBlock'", RelativeLayout.class);
    rlBlockClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick(v);
      }
    });
    target.mCallTextView = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'mCallTextView'", TextView.class);
    target.mCrushLinearLayout = Utils.findRequiredViewAsType(source, R.id.llCrush, "field 'mCrushLinearLayout'", LinearLayout.class);
    target.mCrushTextView = Utils.findRequiredViewAsType(source, R.id.tvCrush, "field 'mCrushTextView'", TextView.class);
    target.mUnMatchTextView = Utils.findRequiredViewAsType(source, R.id.tvUnmatch, "field 'mUnMatchTextView'", TextView.class);
    target.mViewLineCall = Utils.findRequiredView(source, R.id.viewLineCall, "field 'mViewLineCall'");
    // The edit button must be a material FloatingActionButton, and its tap also goes to
    // onActionButtonClick.
    view = Utils.findRequiredView(source, R.id.fabEditProfile, "field 'mEditProfileActionButton'");
    target.mEditProfileActionButton = Utils.castView(view, R.id.fabEditProfile, "field 'mEditProfileActionButton'", FloatingActionButton.class);
    fabEditProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionButtonClick(v);
      }
    });
    target.mFlPhotoImageView = Utils.findRequiredViewAsType(source, R.id.flPhotoImageView, "field 'mFlPhotoImageView'", FrameLayout.class);
    // Unlike every other lookup, this one uses findViewById and tolerates absence, so a layout
    // without tvInappropriate still binds. No field is set for this view, and its view is stored
    // and given a listener only when it is found; the listener calls onClickBlockReport, which
    // takes no view.
    view = source.findViewById(R.id.tvInappropriate);
    if (view != null) {
      tvInappropriateClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClickBlockReport();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is nulled on the next lines, while the fields
    // still have to be cleared through it.
    DetailProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; each assignment stands alone, so the order
    // carries no dependency.
    target.mCrushGuideLinearLayout = null;
    target.mCrushImage = null;
    target.mCrushGuideTextView = null;
    target.mCrushGuideDescTextView = null;
    target.mCrushTitleTextView = null;
    target.mDetailNestedScrollView = null;
    target.mDiasporaLocationBackground = null;
    target.mAppBarLayout = null;
    target.mToolBar = null;
    target.mToolBarTitle = null;
    target.mLabelImage = null;
    target.mLabelText = null;
    target.mLabelLayout = null;
    target.mUserHeightLocationTV = null;
    target.mTvHeightOnly = null;
    target.mPhoneVerifiedTextView = null;
    target.mProfileVerifiedIcon = null;
    target.mCollapsingToolbar = null;
    target.mProfilePicImageView = null;
    target.mCoordinatorLayout = null;
    target.mViewPagerFrameLayout = null;
    target.mPassImage = null;
    target.mLikeImage = null;
    target.rlLikeButton = null;
    target.mActionButtonRL = null;
    target.mCircularProgressBar = null;
    target.mTagGuideCallOut = null;
    target.mTagsFrameLayout = null;
    target.dividerProfileInfo = null;
    target.rvPersonalInformation = null;
    target.mPersonalQuoteTextView = null;
    target.pbLoading = null;
    target.mNestedScrollLinearLayout = null;
    target.dividerTags = null;
    target.tvCommonFriendsTitle = null;
    target.mDividerCommonFriends = null;
    target.llCommonFriendsContainer = null;
    target.mMutualFriendsRecyclerView = null;
    target.mLlQuestion1 = null;
    target.mLlQuestion2 = null;
    target.mLlQuestion3 = null;
    target.mTVQuestion1 = null;
    target.mTVQuestion2 = null;
    target.mTVQuestion3 = null;
    target.mTVAnswer1 = null;
    target.mTVAnswer2 = null;
    target.mTVAnswer3 = null;
    target.mBlockReportLayout = null;
    target.mDividerQuestion1 = null;
    target.mDividerQuestion2 = null;
    target.mDividerQuestion3 = null;
    target.mDividerQuestion1End = null;
    target.mDividerQuestion2End = null;
    target.mDividerQuestion3End = null;
    target.mBottomGradientView = null;
    target.mMatchLayout = null;
    target.mRlChat = null;
    target.mRlUnmatch = null;
    target.mRlCall = null;
    target.mRlBlock = null;
    target.mCallTextView = null;
    target.mCrushLinearLayout = null;
    target.mCrushTextView = null;
    target.mUnMatchTextView = null;
    target.mViewLineCall = null;
    target.mEditProfileActionButton = null;
    target.mFlPhotoImageView = null;

    // Listeners are removed after the fields are cleared. Each one holds the activity through the
    // final target captured in the constructor, so any listener left in place keeps the activity
    // reachable from its view.
    ivCrushClickView.setOnClickListener(null);
    ivCrushClickView = null;
    ivPassClickView.setOnClickListener(null);
    ivPassClickView = null;
    ivLikeClickView.setOnClickListener(null);
    ivLikeClickView = null;
    rlChatClickView.setOnClickListener(null);
    rlChatClickView = null;
    rlUnmatchClickView.setOnClickListener(null);
    rlUnmatchClickView = null;
    rlCallClickView.setOnClickListener(null);
    rlCallClickView = null;
    rlBlockClickView.setOnClickListener(null);
    rlBlockClickView = null;
    fabEditProfileClickView.setOnClickListener(null);
    fabEditProfileClickView = null;
    // Only the optional view is guarded. The required ones cannot be null here, since the
    // constructor would have thrown before this object existed.
    if (tvInappropriateClickView != null) {
      tvInappropriateClickView.setOnClickListener(null);
      tvInappropriateClickView = null;
    }
  }
}
