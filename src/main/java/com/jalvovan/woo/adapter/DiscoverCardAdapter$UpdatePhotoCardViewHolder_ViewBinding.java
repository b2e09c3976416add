/*
 * Binds the views of a photo-update card into UpdatePhotoCardViewHolder: a CardView, nine photo
 * slots, a description, an action view and a skip button. All lookups are required ButterKnife
 * lookups within the source view, and unbind() nulls the same thirteen fields once.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class DiscoverCardAdapter$UpdatePhotoCardViewHolder_ViewBinding implements Unbinder {
  private DiscoverCardAdapter.UpdatePhotoCardViewHolder target;

  public DiscoverCardAdapter$UpdatePhotoCardViewHolder_ViewBinding(
      DiscoverCardAdapter.UpdatePhotoCardViewHolder target, View source) {
    this.target = target;

    // discoverItemCard is the same ID that ProfileCardViewHolder binds. Each holder searches only
    // its own inflated view, so the two lookups stay independent.
    target.discoverPhotoReviewCard = Utils.findRequiredViewAsType(source, R.id.discoverItemCard, "field 'discoverPhotoReviewCard'", CardView.class);
    // All nine photo slots, ivPhoto1 through ivPhoto9, are required, so a layout with fewer slots
    // makes the constructor throw IllegalStateException.
    target.mPhoto1 = Utils.findRequiredViewAsType(source, R.id.ivPhoto1, "field 'mPhoto1'", SimpleDraweeView.class);
    target.mPhoto2 = Utils.findRequiredViewAsType(source, R.id.ivPhoto2, "field 'mPhoto2'", SimpleDraweeView.class);
    target.mPhoto3 = Utils.findRequiredViewAsType(source, R.id.ivPhoto3, "field 'mPhoto3'", SimpleDraweeView.class);
    target.mPhoto4 = Utils.findRequiredViewAsType(source, R.id.ivPhoto4, "field 'mPhoto4'", SimpleDraweeView.class);
    target.mPhoto5 = Utils.findRequiredViewAsType(source, R.id.ivPhoto5, "field 'mPhoto5'", SimpleDraweeView.class);
    target.mPhoto6 = Utils.findRequiredViewAsType(source, R.id.ivPhoto6, "field 'mPhoto6'", SimpleDraweeView.class);
    target.mPhoto7 = Utils.findRequiredViewAsType(source, R.id.ivPhoto7, "field 'mPhoto7'", SimpleDraweeView.class);
    target.mPhoto8 = Utils.findRequiredViewAsType(source, R.id.ivPhoto8, "field 'mPhoto8'", SimpleDraweeView.class);
    target.mPhoto9 = Utils.findRequiredViewAsType(source, R.id.ivPhoto9, "field 'mPhoto9'", SimpleDraweeView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mDescription'", TextView.class);
    // btnAction is bound as a TextView, so the view in the layout must be a TextView or a subclass
    // of it.
    target.mAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'mAction'", TextView.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'mSkipButton'", Button.class);
  }

  @Override
  public void unbind() {
    DiscoverCardAdapter.UpdatePhotoCardViewHolder target = this.target;
    // Nulling target first turns any later unbind() into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no view references
    // after unbinding.
    target.discoverPhotoReviewCard = null;
    target.mPhoto1 = null;
    target.mPhoto2 = null;
    target.mPhoto3 = null;
    target.mPhoto4 = null;
    target.mPhoto5 = null;
    target.mPhoto6 = null;
    target.mPhoto7 = null;
    target.mPhoto8 = null;
    target.mPhoto9 = null;
    target.mDescription = null;
    target.mAction = null;
    target.mSkipButton = null;
  }
}
