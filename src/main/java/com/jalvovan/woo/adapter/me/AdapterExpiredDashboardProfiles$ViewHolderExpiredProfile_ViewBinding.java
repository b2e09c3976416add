/*
 * Connects a holder for unlocked profile cards to the views of its item layout, and detaches them
 * again on unbind. The constructor looks up every id in the source view and assigns the typed view
 * to the holder field of the same name, so the holder's fields are usable as soon as construction
 * returns. unbind nulls exactly the same fields and refuses to run twice, because it drops its
 * reference to the holder first.
 */
package com.jalvovan.woo.adapter.me;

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

public class AdapterExpiredDashboardProfiles$ViewHolderExpiredProfile_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private AdapterExpiredDashboardProfiles.ViewHolderExpiredProfile target;

  public AdapterExpiredDashboardProfiles$ViewHolderExpiredProfile_ViewBinding(
      AdapterExpiredDashboardProfiles.ViewHolderExpiredProfile target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field name, when an id is absent or belongs to a view of
    // another type. The adapter inflates item_view_profile_unlocked into this holder, so that
    // layout must contain all fourteen views with these classes.
    target.containerProfileView = Utils.findRequiredViewAsType(source, R.id.containerProfileView, "field 'containerProfileView'", LinearLayout.class);
    target.containerCardView = Utils.findRequiredViewAsType(source, R.id.containerCardView, "field 'containerCardView'", CardView.class);
    target.containerInnerProfile = Utils.findRequiredViewAsType(source, R.id.containerInnerProfile, "field 'containerInnerProfile'", RelativeLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", SimpleDraweeView.class);
    target.tvNameAge = Utils.findRequiredViewAsType(source, R.id.tvNameAge, "field 'tvNameAge'", TextView.class);
    target.ivCross = Utils.findRequiredViewAsType(source, R.id.ivCross, "field 'ivCross'", ImageView.class);
    target.ivCrush = Utils.findRequiredViewAsType(source, R.id.ivCrush, "field 'ivCrush'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.tvLikePassOverlay = Utils.findRequiredViewAsType(source, R.id.tvLikePassOverlay, "field 'tvLikePassOverlay'", TextView.class);
    target.tvExpiry = Utils.findRequiredViewAsType(source, R.id.tvExpiry, "field 'tvExpiry'", TextView.class);
    // A ProgressBar here; the adapter hands it to the image loader together with the photo view.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvLikedYou = Utils.findRequiredViewAsType(source, R.id.tvLikedYou, "field 'tvLikedYou'", TextView.class);
    target.tvCommonTag = Utils.findRequiredViewAsType(source, R.id.tvCommonTag, "field 'tvCommonTag'", TextView.class);
    target.ivCommonTag = Utils.findRequiredViewAsType(source, R.id.ivCommonTag, "field 'ivCommonTag'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    AdapterExpiredDashboardProfiles.ViewHolderExpiredProfile target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder's view fields are null, so touching them after unbind
    // fails with a NullPointerException.
    target.containerProfileView = null;
    target.containerCardView = null;
    target.containerInnerProfile = null;
    target.ivProfile = null;
    target.tvNameAge = null;
    target.ivCross = null;
    target.ivCrush = null;
    target.ivLike = null;
    target.tvLikePassOverlay = null;
    target.tvExpiry = null;
    target.progressBar = null;
    target.tvLikedYou = null;
    target.tvCommonTag = null;
    target.ivCommonTag = null;
  }
}
