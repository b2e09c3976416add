/*
 * Wires an invite row holder to its icon and title views by id and clears those references on
 * unbind. The stored holder is set to null after the first unbind, so a second unbind throws.
 */
package com.jalvovan.woo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class InviteCampaignsAdapter$ViewHolderInvite_ViewBinding implements Unbinder {
  private InviteCampaignsAdapter.ViewHolderInvite target;

  public InviteCampaignsAdapter$ViewHolderInvite_ViewBinding(
      InviteCampaignsAdapter.ViewHolderInvite target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has another type, and the
    // message names the holder field.
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'mIvIcon'", SimpleDraweeView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    InviteCampaignsAdapter.ViewHolderInvite target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvTitle = null;
  }
}
