/*
 * Fills the nine view fields of the locked-profile holder from its row view and nulls them again
 * on unbind. The lookups run in field order, and a missing id or wrong view type in the locked
 * layout stops binding with an exception naming that field. The holder constructor binds before it
 * resizes several of these views, so all of them must resolve here.
 */
package com.jalvovan.woo.adapter.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class AdapterVisitorLikedMeDashboardNew$ViewHolderLockedProfile_ViewBinding implements Unbinder {
  private AdapterVisitorLikedMeDashboardNew.ViewHolderLockedProfile target;

  public AdapterVisitorLikedMeDashboardNew$ViewHolderLockedProfile_ViewBinding(AdapterVisitorLikedMeDashboardNew.ViewHolderLockedProfile target, View source) {
    this.target = target;

    target.containerProfileView = Utils.findRequiredViewAsType(source, R.id.containerProfileView, "field 'containerProfileView'", LinearLayout.class);
    target.containerCardView = Utils.findRequiredViewAsType(source, R.id.containerCardView, "field 'containerCardView'", CardView.class);
    target.containerInnerProfile = Utils.findRequiredViewAsType(source, R.id.containerInnerProfile, "field 'containerInnerProfile'", RelativeLayout.class);
    // Unlike the unlocked layout, this one also needs the expiry strip ids
    // containerExpiryFullWidth and tvExpiryFullWidth and the llCommonTag wrapper.
    target.containerExpiryFullWidth = Utils.findRequiredViewAsType(source, R.id.containerExpiryFullWidth, "field 'containerExpiryFullWidth'", LinearLayout.class);
    target.tvExpiryFullWidth = Utils.findRequiredViewAsType(source, R.id.tvExpiryFullWidth, "field 'tvExpiryFullWidth'", TextView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", SimpleDraweeView.class);
    target.tvCommonTag = Utils.findRequiredViewAsType(source, R.id.tvCommonTag, "field 'tvCommonTag'", TextView.class);
    target.ivCommonTag = Utils.findRequiredViewAsType(source, R.id.ivCommonTag, "field 'ivCommonTag'", SimpleDraweeView.class);
    target.llCommonTag = Utils.findRequiredViewAsType(source, R.id.llCommonTag, "field 'llCommonTag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterVisitorLikedMeDashboardNew.ViewHolderLockedProfile target = this.target;
    // Unbinding twice throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field makes the holder drop its references to the detached layout.
    target.containerProfileView = null;
    target.containerCardView = null;
    target.containerInnerProfile = null;
    target.containerExpiryFullWidth = null;
    target.tvExpiryFullWidth = null;
    target.ivProfile = null;
    target.tvCommonTag = null;
    target.ivCommonTag = null;
    target.llCommonTag = null;
  }
}
