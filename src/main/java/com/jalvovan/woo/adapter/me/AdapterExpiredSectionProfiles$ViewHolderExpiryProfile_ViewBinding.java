/*
 * Binds the fourteen views of the full, unlocked expiring-profile card to the adapter's
 * ViewHolderExpiryProfile when that holder's constructor calls ButterKnife.bind. The adapter
 * relies on these fields being set right after construction. The holder resizes four of them in
 * its constructor, the adapter attaches click listeners to the cross, like, crush and image views,
 * and it binds the overlay, labels, tag views and progress bar on each bind. A lookup throws if
 * its id is missing or the view has a different class. unbind releases everything once and throws
 * if it is called a second time.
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

public class AdapterExpiredSectionProfiles$ViewHolderExpiryProfile_ViewBinding implements Unbinder {
  private AdapterExpiredSectionProfiles.ViewHolderExpiryProfile target;

  public AdapterExpiredSectionProfiles$ViewHolderExpiryProfile_ViewBinding(
      AdapterExpiredSectionProfiles.ViewHolderExpiryProfile target,
      View source) {
    this.target = target;

    target.containerProfileView = Utils.findRequiredViewAsType(source, R.id.containerProfileView, "field 'containerProfileView'", LinearLayout.class);
    target.containerCardView = Utils.findRequiredViewAsType(source, R.id.containerCardView, "field 'containerCardView'", CardView.class);
    target.containerInnerProfile = Utils.findRequiredViewAsType(source, R.id.containerInnerProfile, "field 'containerInnerProfile'", RelativeLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", SimpleDraweeView.class);
    target.tvNameAge = Utils.findRequiredViewAsType(source, R.id.tvNameAge, "field 'tvNameAge'", TextView.class);
    // The cross, crush and like buttons receive click listeners in the adapter immediately after
    // the holder is built, so they have to be bound here first.
    target.ivCross = Utils.findRequiredViewAsType(source, R.id.ivCross, "field 'ivCross'", ImageView.class);
    target.ivCrush = Utils.findRequiredViewAsType(source, R.id.ivCrush, "field 'ivCrush'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.tvExpiry = Utils.findRequiredViewAsType(source, R.id.tvExpiry, "field 'tvExpiry'", TextView.class);
    // The overlay shows the skip, like or crush-sent result set by the adapter's
    // updateViewForAction; the adapter hides it again on each bind.
    target.tvLikePassOverlay = Utils.findRequiredViewAsType(source, R.id.tvLikePassOverlay, "field 'tvLikePassOverlay'", TextView.class);
    target.tvCommonTag = Utils.findRequiredViewAsType(source, R.id.tvCommonTag, "field 'tvCommonTag'", TextView.class);
    target.ivCommonTag = Utils.findRequiredViewAsType(source, R.id.ivCommonTag, "field 'ivCommonTag'", SimpleDraweeView.class);
    // The image helper receives this progress bar together with ivProfile when it loads the
    // profile image.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvLikedYou = Utils.findRequiredViewAsType(source, R.id.tvLikedYou, "field 'tvLikedYou'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterExpiredSectionProfiles.ViewHolderExpiryProfile target = this.target;
    // Once this binder is cleared, target stays null and any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerProfileView = null;
    target.containerCardView = null;
    target.containerInnerProfile = null;
    target.ivProfile = null;
    target.tvNameAge = null;
    target.ivCross = null;
    target.ivCrush = null;
    target.ivLike = null;
    target.tvExpiry = null;
    target.tvLikePassOverlay = null;
    target.tvCommonTag = null;
    target.ivCommonTag = null;
    target.progressBar = null;
    target.tvLikedYou = null;
  }
}
