/*
 * Binds the five views of a new-user no-photo card into NewUserNoPicCardsViewHolder through
 * ButterKnife lookups on the source view, and unbind() nulls them once.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class DiscoverCardAdapter$NewUserNoPicCardsViewHolder_ViewBinding implements Unbinder {
  private DiscoverCardAdapter.NewUserNoPicCardsViewHolder target;

  public DiscoverCardAdapter$NewUserNoPicCardsViewHolder_ViewBinding(
      DiscoverCardAdapter.NewUserNoPicCardsViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a missing ID throws IllegalStateException partway through.
    // Fields assigned before the failure stay set.
    target.mDescTV1 = Utils.findRequiredViewAsType(source, R.id.tvDesc1, "field 'mDescTV1'", TextView.class);
    target.mDescTV2 = Utils.findRequiredViewAsType(source, R.id.tvDesc2, "field 'mDescTV2'", TextView.class);
    target.mUploadPhotoButton = Utils.findRequiredViewAsType(source, R.id.btnUploadPhoto, "field 'mUploadPhotoButton'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImage'", ImageView.class);
    target.mSkipButton = Utils.findRequiredViewAsType(source, R.id.btnSkip, "field 'mSkipButton'", Button.class);
  }

  @Override
  public void unbind() {
    DiscoverCardAdapter.NewUserNoPicCardsViewHolder target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescTV1 = null;
    target.mDescTV2 = null;
    target.mUploadPhotoButton = null;
    target.mImage = null;
    target.mSkipButton = null;
  }
}
