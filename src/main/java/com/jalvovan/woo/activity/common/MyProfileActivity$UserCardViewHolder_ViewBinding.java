/*
 * Binds the sixteen card views of a profile-card view holder to its fields, and clears them again.
 * The constructor looks up each view in the given root by resource id and casts it to the field's
 * type with Utils.findRequiredViewAsType, so a missing or wrongly typed view fails at bind time
 * with a message naming the field. unbind releases the stored holder first and then nulls every
 * field, so calling it a second time throws IllegalStateException instead of quietly running
 * again.
 */
package com.jalvovan.woo.activity.common;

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
import com.jalvovan.woo.customview.CircularProgressBar;

public class MyProfileActivity$UserCardViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It becomes null after unbind, which is how a repeated unbind
     * is detected.
     */
    private MyProfileActivity.UserCardViewHolder target;

    /**
     * source must be the inflated card root. Every lookup is required, so the layout has to
     * contain all sixteen ids or construction fails.
     */
    public MyProfileActivity$UserCardViewHolder_ViewBinding(MyProfileActivity.UserCardViewHolder target, View source) {
        this.target = target;

        target.mDiscoverItemCard = Utils.findRequiredViewAsType(source, R.id.discoverItemCard, "field 'mDiscoverItemCard'", CardView.class);
        target.mUserProfileIV = Utils.findRequiredViewAsType(source, R.id.ivMyProfilePic, "field 'mUserProfileIV'", SimpleDraweeView.class);
        target.mImageProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mImageProgressBar'", ProgressBar.class);
        target.mNameAgeTV = Utils.findRequiredViewAsType(source, R.id.tvNameAge, "field 'mNameAgeTV'", TextView.class);
        target.mHeightLocationTV = Utils.findRequiredViewAsType(source, R.id.tvHeightLocation, "field 'mHeightLocationTV'", TextView.class);
        target.mTvHeightOnly = Utils.findRequiredViewAsType(source, R.id.tvHeightOnly, "field 'mTvHeightOnly'", TextView.class);
        target.mDiasporaLocationBackground = Utils.findRequiredViewAsType(source, R.id.locationBackground, "field 'mDiasporaLocationBackground'", RelativeLayout.class);
        target.mPersonalQuoteTV = Utils.findRequiredViewAsType(source, R.id.tvPersonalQuote, "field 'mPersonalQuoteTV'", TextView.class);
        target.mProfileCompletenessScore = Utils.findRequiredViewAsType(source, R.id.tvProfileCompletenessScore, "field 'mProfileCompletenessScore'", TextView.class);
        target.mCircularProgressBar = Utils.findRequiredViewAsType(source, R.id.circularProgressBar, "field 'mCircularProgressBar'", CircularProgressBar.class);
        target.mEditProfileLayout = Utils.findRequiredViewAsType(source, R.id.rlEditProfileLayout, "field 'mEditProfileLayout'", RelativeLayout.class);
        target.mEditProfileHint = Utils.findRequiredViewAsType(source, R.id.tvEditProfileHint, "field 'mEditProfileHint'", TextView.class);
        target.mEditProfileHintArrow = Utils.findRequiredViewAsType(source, R.id.ivEditProfileHintArrow, "field 'mEditProfileHintArrow'", ImageView.class);
        target.mLabelLinearLayout = Utils.findRequiredViewAsType(source, R.id.llLabelLayout, "field 'mLabelLinearLayout'", LinearLayout.class);
        target.mLabelImage = Utils.findRequiredViewAsType(source, R.id.ivLabelImage, "field 'mLabelImage'", ImageView.class);
        target.mLabelName = Utils.findRequiredViewAsType(source, R.id.tvLabelText, "field 'mLabelName'", TextView.class);
    }

    @Override
    public void unbind() {
        MyProfileActivity.UserCardViewHolder target = this.target;
        // A second call fails fast here rather than touching a holder that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are reset. The local copy keeps the holder
        // reachable for the rest of this method.
        this.target = null;

        // Dropping each view reference stops the holder from keeping the card's views reachable.
        target.mDiscoverItemCard = null;
        target.mUserProfileIV = null;
        target.mImageProgressBar = null;
        target.mNameAgeTV = null;
        target.mHeightLocationTV = null;
        target.mTvHeightOnly = null;
        target.mDiasporaLocationBackground = null;
        target.mPersonalQuoteTV = null;
        target.mProfileCompletenessScore = null;
        target.mCircularProgressBar = null;
        target.mEditProfileLayout = null;
        target.mEditProfileHint = null;
        target.mEditProfileHintArrow = null;
        target.mLabelLinearLayout = null;
        target.mLabelImage = null;
        target.mLabelName = null;
    }
}
