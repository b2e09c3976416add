/*
 * Binds the twenty-six views of a profile card into ProfileCardViewHolder. The constructor runs
 * one required ButterKnife lookup per field, in a fixed order, against the source view. unbind()
 * then nulls exactly the same fields. Adding a view therefore means adding it in both places: a
 * field that is bound but never cleared keeps its view reachable after unbind().
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class DiscoverCardAdapter$ProfileCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses that state to reject a second call.
   */
  private DiscoverCardAdapter.ProfileCardViewHolder target;

  public DiscoverCardAdapter$ProfileCardViewHolder_ViewBinding(
      DiscoverCardAdapter.ProfileCardViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the card layout must contain all twenty-six IDs. The first one
    // missing stops the constructor with IllegalStateException, and the fields bound before it
    // stay assigned.
    target.mDiscoverItemCard = Utils.findRequiredViewAsType(source, R.id.discoverItemCard, "field 'mDiscoverItemCard'", CardView.class);
    target.mUserProfileIV = Utils.findRequiredViewAsType(source, R.id.ivUserProfile, "field 'mUserProfileIV'", SimpleDraweeView.class);
    target.mNameAgeTV = Utils.findRequiredViewAsType(source, R.id.tvNameAge, "field 'mNameAgeTV'", TextView.class);
    target.mProfileVerifiedImage = Utils.findRequiredViewAsType(source, R.id.ivProfileVerify, "field 'mProfileVerifiedImage'", ImageView.class);
    target.mHeightLocationTV = Utils.findRequiredViewAsType(source, R.id.tvHeightLocation, "field 'mHeightLocationTV'", TextView.class);
    target.mTvHeightOnly = Utils.findRequiredViewAsType(source, R.id.tvHeightOnly, "field 'mTvHeightOnly'", TextView.class);
    target.mDiasporaLocationBackground = Utils.findRequiredViewAsType(source, R.id.locationBackground, "field 'mDiasporaLocationBackground'", RelativeLayout.class);
    target.mAboutMeTV = Utils.findRequiredViewAsType(source, R.id.tvAboutMe, "field 'mAboutMeTV'", TextView.class);
    target.mPersonalQuoteTV = Utils.findRequiredViewAsType(source, R.id.tvPersonalQuote, "field 'mPersonalQuoteTV'", TextView.class);
    target.mLabelIV = Utils.findRequiredViewAsType(source, R.id.ivLabelImage, "field 'mLabelIV'", ImageView.class);
    target.mLabelTV = Utils.findRequiredViewAsType(source, R.id.tvLabelText, "field 'mLabelTV'", TextView.class);
    target.mLabelLL = Utils.findRequiredViewAsType(source, R.id.llLabelLayout, "field 'mLabelLL'", LinearLayout.class);
    target.mMutualFriendLayout = Utils.findRequiredViewAsType(source, R.id.rlMutualFriendsLayout, "field 'mMutualFriendLayout'", RelativeLayout.class);
    // ivMutualFriendImage and tvMutualFriendsCount are the same IDs that OtherCardsViewHolder
    // binds. Because lookups are scoped to this holder's source view, each holder gets its own
    // views.
    target.mMutualFriendImage = Utils.findRequiredViewAsType(source, R.id.ivMutualFriendImage, "field 'mMutualFriendImage'", SimpleDraweeView.class);
    target.mReligionRLImage = Utils.findRequiredViewAsType(source, R.id.ivReligionImage, "field 'mReligionRLImage'", SimpleDraweeView.class);
    target.mMutualFriendCountTV = Utils.findRequiredViewAsType(source, R.id.tvMutualFriendsCount, "field 'mMutualFriendCountTV'", TextView.class);
    target.mEthnicityTV = Utils.findRequiredViewAsType(source, R.id.tvEthnicityTitle, "field 'mEthnicityTV'", TextView.class);
    target.mCommonTagsLayout = Utils.findRequiredViewAsType(source, R.id.rlCommonTagsLayout, "field 'mCommonTagsLayout'", RelativeLayout.class);
    target.mTagsCountTV = Utils.findRequiredViewAsType(source, R.id.tvTagsCount, "field 'mTagsCountTV'", TextView.class);
    // The llBadgesLayout view is looked up as a LinearLayout, so the mBadgesRL field must accept
    // that type.
    target.mBadgesRL = Utils.findRequiredViewAsType(source, R.id.llBadgesLayout, "field 'mBadgesRL'", LinearLayout.class);
    target.mCrushSentTV = Utils.findRequiredViewAsType(source, R.id.tvCrushSent, "field 'mCrushSentTV'", TextView.class);
    target.mTVReligionTitle = Utils.findRequiredViewAsType(source, R.id.tvReligionTitle, "field 'mTVReligionTitle'", TextView.class);
    target.mIsLikedMeRL = Utils.findRequiredViewAsType(source, R.id.rlIsLikedMeLayout, "field 'mIsLikedMeRL'", RelativeLayout.class);
    target.mIsEthnicityRL = Utils.findRequiredViewAsType(source, R.id.rlIsEthnicityLayout, "field 'mIsEthnicityRL'", RelativeLayout.class);
    target.mIsReligionRL = Utils.findRequiredViewAsType(source, R.id.rlReligionLayout, "field 'mIsReligionRL'", RelativeLayout.class);
    // The lookup casts to ProgressBar, so any other view class with this ID fails the binding.
    target.mImageProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mImageProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DiscoverCardAdapter.ProfileCardViewHolder target = this.target;
    // Rejects a repeat unbind() with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the same order they were bound, so the holder no longer references the
    // card's views.
    target.mDiscoverItemCard = null;
    target.mUserProfileIV = null;
    target.mNameAgeTV = null;
    target.mProfileVerifiedImage = null;
    target.mHeightLocationTV = null;
    target.mTvHeightOnly = null;
    target.mDiasporaLocationBackground = null;
    target.mAboutMeTV = null;
    target.mPersonalQuoteTV = null;
    target.mLabelIV = null;
    target.mLabelTV = null;
    target.mLabelLL = null;
    target.mMutualFriendLayout = null;
    target.mMutualFriendImage = null;
    target.mReligionRLImage = null;
    target.mMutualFriendCountTV = null;
    target.mEthnicityTV = null;
    target.mCommonTagsLayout = null;
    target.mTagsCountTV = null;
    target.mBadgesRL = null;
    target.mCrushSentTV = null;
    target.mTVReligionTitle = null;
    target.mIsLikedMeRL = null;
    target.mIsEthnicityRL = null;
    target.mIsReligionRL = null;
    target.mImageProgressBar = null;
  }
}
