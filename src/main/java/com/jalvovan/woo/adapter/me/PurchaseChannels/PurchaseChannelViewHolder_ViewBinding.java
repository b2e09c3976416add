/*
 * Fills every bound field of a PurchaseChannelViewHolder from a row view by resource id, and nulls
 * them again when unbound. Lookups happen once, in the constructor. Unbind is one-shot and throws
 * if the bindings were already cleared.
 */
package com.jalvovan.woo.adapter.me.PurchaseChannels;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class PurchaseChannelViewHolder_ViewBinding implements Unbinder {
  private PurchaseChannelViewHolder target;

  public PurchaseChannelViewHolder_ViewBinding(PurchaseChannelViewHolder target, View source) {
    this.target = target;

    // Every lookup here is required: an absent id or a view of the wrong class throws, and the
    // message names the quoted field.
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIconImageView'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'mIvArrow'", ImageView.class);
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'mBaseLayout'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mProgressBar'", ProgressBar.class);
    target.mTvNotSupported = Utils.findRequiredViewAsType(source, R.id.tvNotSupported, "field 'mTvNotSupported'", TextView.class);
    // The divider is stored as a plain View, so only its presence is checked, not its class. An
    // absent id still throws.
    target.bottomViewDivider = Utils.findRequiredView(source, R.id.view_bottom_divider, "field 'bottomViewDivider'");
  }

  @Override
  public void unbind() {
    PurchaseChannelViewHolder target = this.target;
    // Dropping the stored target first means a repeated unbind fails at this check rather than
    // touching the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set by the constructor is cleared, including the package-private note and divider
    // views.
    target.mIconImageView = null;
    target.mTvName = null;
    target.mIvArrow = null;
    target.mBaseLayout = null;
    target.mProgressBar = null;
    target.mTvNotSupported = null;
    target.bottomViewDivider = null;
  }
}
