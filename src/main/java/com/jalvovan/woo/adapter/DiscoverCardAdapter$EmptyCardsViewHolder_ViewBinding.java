/*
 * Binds the child views of an empty-cards row into the fields of
 * DiscoverCardAdapter.EmptyCardsViewHolder, and unbind() later clears them. Lookups use
 * ButterKnife's Utils and search only inside the given source view. Of the eleven fields, nine are
 * optional and two are required, so the holder's code must null-check the optional ones before
 * using them.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class DiscoverCardAdapter$EmptyCardsViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind() runs; null here means the bindings were already cleared.
   */
  private DiscoverCardAdapter.EmptyCardsViewHolder target;

  public DiscoverCardAdapter$EmptyCardsViewHolder_ViewBinding(
      DiscoverCardAdapter.EmptyCardsViewHolder target, View source) {
    this.target = target;

    // An optional lookup returns null when source has no view with this ID, but it still fails if
    // the view it finds is not of the given class.
    target.mEmptyCardTitle = Utils.findOptionalViewAsType(source, R.id.tvEmptyCardTitle, "field 'mEmptyCardTitle'", TextView.class);
    target.mEmptyCardLayoutBG = Utils.findOptionalViewAsType(source, R.id.emptyCardLayoutBG, "field 'mEmptyCardLayoutBG'", RelativeLayout.class);
    target.mBackgroundLayout = Utils.findOptionalViewAsType(source, R.id.backgroundLayout, "field 'mBackgroundLayout'", RelativeLayout.class);
    target.mEmptyCardImage = Utils.findOptionalViewAsType(source, R.id.ivEmptyCardImage, "field 'mEmptyCardImage'", ImageView.class);
    target.mCardBackgroundImage = Utils.findOptionalViewAsType(source, R.id.ivCardImage, "field 'mCardBackgroundImage'", ImageView.class);
    // mEmptyCardDescription and mFirstActionButton are the only required views here, so every
    // layout bound to this holder must contain both. If either is missing, the constructor throws
    // IllegalStateException, and its message quotes the field description string.
    target.mEmptyCardDescription = Utils.findRequiredViewAsType(source, R.id.tvEmptyCardDescription, "field 'mEmptyCardDescription'", TextView.class);
    target.mFirstActionButton = Utils.findRequiredViewAsType(source, R.id.tvFirstCTA, "field 'mFirstActionButton'", TextView.class);
    target.mSecondActionButton = Utils.findOptionalViewAsType(source, R.id.tvSecondCTA, "field 'mSecondActionButton'", TextView.class);
    target.mUserCircularImage = Utils.findOptionalViewAsType(source, R.id.ivUserImage, "field 'mUserCircularImage'", SimpleDraweeView.class);
    target.mImageLayout = Utils.findOptionalViewAsType(source, R.id.rlImageLayout, "field 'mImageLayout'", RelativeLayout.class);
    target.mProfileImageView = Utils.findOptionalViewAsType(source, R.id.ivProfileImage, "field 'mProfileImageView'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    DiscoverCardAdapter.EmptyCardsViewHolder target = this.target;
    // Clearing this.target first makes any second unbind() call throw instead of silently nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyCardTitle = null;
    target.mEmptyCardLayoutBG = null;
    target.mBackgroundLayout = null;
    target.mEmptyCardImage = null;
    target.mCardBackgroundImage = null;
    target.mEmptyCardDescription = null;
    target.mFirstActionButton = null;
    target.mSecondActionButton = null;
    target.mUserCircularImage = null;
    target.mImageLayout = null;
    target.mProfileImageView = null;
  }
}
