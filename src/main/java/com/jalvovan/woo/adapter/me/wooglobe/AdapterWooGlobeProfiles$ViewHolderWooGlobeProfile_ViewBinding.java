/*
 * Attaches the profile card's views to its holder by id: three nested containers, the picture
 * view, three attribute icons, the pass and like buttons, the overlay label and the joined
 * attribute text. Right after this runs, the holder's constructor reads the three containers and
 * the picture back to resize them, so each of these lookups must succeed first. Unbind clears all
 * eleven fields.
 */
package com.jalvovan.woo.adapter.me.wooglobe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class AdapterWooGlobeProfiles$ViewHolderWooGlobeProfile_ViewBinding implements Unbinder {
  private AdapterWooGlobeProfiles.ViewHolderWooGlobeProfile target;

  public AdapterWooGlobeProfiles$ViewHolderWooGlobeProfile_ViewBinding(
      AdapterWooGlobeProfiles.ViewHolderWooGlobeProfile target, View source) {
    this.target = target;

    target.containerProfileView = Utils.findRequiredViewAsType(source, R.id.containerProfileView, "field 'containerProfileView'", LinearLayout.class);
    // The card is looked up as the androidx CardView type. The holder later casts its layout
    // params to LinearLayout params, so it has to stay a direct child of the outer LinearLayout
    // container.
    target.containerCardView = Utils.findRequiredViewAsType(source, R.id.containerCardView, "field 'containerCardView'", CardView.class);
    target.containerInnerProfile = Utils.findRequiredViewAsType(source, R.id.containerInnerProfile, "field 'containerInnerProfile'", RelativeLayout.class);
    // The picture is a Fresco SimpleDraweeView, which the adapter fills from a URL or clears with
    // a null URI.
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", SimpleDraweeView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.ivCommunity = Utils.findRequiredViewAsType(source, R.id.ivCommunity, "field 'ivCommunity'", ImageView.class);
    target.ivReligion = Utils.findRequiredViewAsType(source, R.id.ivReligion, "field 'ivReligion'", ImageView.class);
    target.ivCross = Utils.findRequiredViewAsType(source, R.id.ivCross, "field 'ivCross'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.tvLikePassOverlay = Utils.findRequiredViewAsType(source, R.id.tvLikePassOverlay, "field 'tvLikePassOverlay'", TextView.class);
    target.tvLocationComRel = Utils.findRequiredViewAsType(source, R.id.tvLocationComRel, "field 'tvLocationComRel'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterWooGlobeProfiles.ViewHolderWooGlobeProfile target = this.target;
    // A second unbind finds the target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerProfileView = null;
    target.containerCardView = null;
    target.containerInnerProfile = null;
    target.ivProfile = null;
    target.ivLocation = null;
    target.ivCommunity = null;
    target.ivReligion = null;
    target.ivCross = null;
    target.ivLike = null;
    target.tvLikePassOverlay = null;
    target.tvLocationComRel = null;
  }
}
