/*
 * Binds the thirteen view fields of the unlocked-profile holder from its row view and releases
 * them on unbind. ButterKnife.bind in the holder constructor runs this constructor before the
 * holder resizes its containers and image. The adapter then attaches click listeners to ivCross,
 * ivLike, ivCrush and ivProfile, so all four must resolve here. Any missing id or mismatched view
 * type aborts with an exception naming the field.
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

public class AdapterVisitorLikedMeDashboardNew$ViewHolderUnLockedProfile_ViewBinding implements Unbinder {
  private AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile target;

  public AdapterVisitorLikedMeDashboardNew$ViewHolderUnLockedProfile_ViewBinding(AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile target,
      View source) {
    this.target = target;

    target.containerProfileView = Utils.findRequiredViewAsType(source, R.id.containerProfileView, "field 'containerProfileView'", LinearLayout.class);
    target.containerCardView = Utils.findRequiredViewAsType(source, R.id.containerCardView, "field 'containerCardView'", CardView.class);
    target.containerInnerProfile = Utils.findRequiredViewAsType(source, R.id.containerInnerProfile, "field 'containerInnerProfile'", RelativeLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", SimpleDraweeView.class);
    target.tvNameAge = Utils.findRequiredViewAsType(source, R.id.tvNameAge, "field 'tvNameAge'", TextView.class);
    // The three action buttons are bound unconditionally, and the adapter chooses per row which of
    // them to show.
    target.ivCross = Utils.findRequiredViewAsType(source, R.id.ivCross, "field 'ivCross'", ImageView.class);
    target.ivCrush = Utils.findRequiredViewAsType(source, R.id.ivCrush, "field 'ivCrush'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.tvLikePassOverlay = Utils.findRequiredViewAsType(source, R.id.tvLikePassOverlay, "field 'tvLikePassOverlay'", TextView.class);
    target.tvCommonTag = Utils.findRequiredViewAsType(source, R.id.tvCommonTag, "field 'tvCommonTag'", TextView.class);
    target.ivCommonTag = Utils.findRequiredViewAsType(source, R.id.ivCommonTag, "field 'ivCommonTag'", SimpleDraweeView.class);
    // The progress bar is passed to the image loader together with ivProfile while the photo
    // downloads.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvLikedYou = Utils.findRequiredViewAsType(source, R.id.tvLikedYou, "field 'tvLikedYou'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterVisitorLikedMeDashboardNew.ViewHolderUnLockedProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because of this line, a repeated call fails the null check above.
    this.target = null;

    target.containerProfileView = null;
    target.containerCardView = null;
    target.containerInnerProfile = null;
    target.ivProfile = null;
    target.tvNameAge = null;
    target.ivCross = null;
    target.ivCrush = null;
    target.ivLike = null;
    target.tvLikePassOverlay = null;
    target.tvCommonTag = null;
    target.ivCommonTag = null;
    target.progressBar = null;
    target.tvLikedYou = null;
  }
}
