/*
 * Binds the ten views of a generic card into OtherCardsViewHolder using required ButterKnife
 * lookups on the source view. unbind() clears the stored target and then each field, and it can
 * run only once.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class DiscoverCardAdapter$OtherCardsViewHolder_ViewBinding implements Unbinder {
  private DiscoverCardAdapter.OtherCardsViewHolder target;

  public DiscoverCardAdapter$OtherCardsViewHolder_ViewBinding(
      DiscoverCardAdapter.OtherCardsViewHolder target, View source) {
    this.target = target;

    // All ten lookups are required; a missing ID or a view of the wrong class throws
    // IllegalStateException.
    target.mOtherCardProfileImage = Utils.findRequiredViewAsType(source, R.id.ivOtherCardProfileImage, "field 'mOtherCardProfileImage'", SimpleDraweeView.class);
    target.mBadgesLayout = Utils.findRequiredViewAsType(source, R.id.llBadgesLayout, "field 'mBadgesLayout'", LinearLayout.class);
    target.mMutualFriendImage = Utils.findRequiredViewAsType(source, R.id.ivMutualFriendImage, "field 'mMutualFriendImage'", SimpleDraweeView.class);
    target.mMutualFriendCount = Utils.findRequiredViewAsType(source, R.id.tvMutualFriendsCount, "field 'mMutualFriendCount'", TextView.class);
    target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.tvCardTitle, "field 'mCardTitle'", TextView.class);
    target.mCardDescription = Utils.findRequiredViewAsType(source, R.id.tvCardDescription, "field 'mCardDescription'", TextView.class);
    target.mLogoImage = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'mLogoImage'", SimpleDraweeView.class);
    target.mActionButton = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'mActionButton'", TextView.class);
    target.mMusicPlayerImage = Utils.findRequiredViewAsType(source, R.id.ivMusicPlayerGif, "field 'mMusicPlayerImage'", ImageView.class);
    // btnSkip is also looked up by other holders in this adapter. Each search is confined to its
    // own source view, so the shared ID does not make them collide.
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'mSkipButton'", Button.class);
  }

  @Override
  public void unbind() {
    DiscoverCardAdapter.OtherCardsViewHolder target = this.target;
    // Fails on repeat calls so that a holder is never unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOtherCardProfileImage = null;
    target.mBadgesLayout = null;
    target.mMutualFriendImage = null;
    target.mMutualFriendCount = null;
    target.mCardTitle = null;
    target.mCardDescription = null;
    target.mLogoImage = null;
    target.mActionButton = null;
    target.mMusicPlayerImage = null;
    target.mSkipButton = null;
  }
}
