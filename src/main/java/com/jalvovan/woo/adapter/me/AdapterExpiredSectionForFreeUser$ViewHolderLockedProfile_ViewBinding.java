/*
 * Binds a single locked-profile view holder to its layout and releases it afterwards. The
 * constructor resolves nine views by id: the containers, the profile image, the common-tag row and
 * the full-width expiry strip. unbind() clears those same nine fields. Each lookup fails at once
 * if the id is absent from the inflated view or the view has another type. So every layout
 * inflated for this holder must contain all nine ids.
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

public class AdapterExpiredSectionForFreeUser$ViewHolderLockedProfile_ViewBinding implements Unbinder {
  private AdapterExpiredSectionForFreeUser.ViewHolderLockedProfile target;

  /**
   * Lookups run in field order, and the first missing view stops construction. After that, the
   * holder is left partly filled and target is already set.
   */
  public AdapterExpiredSectionForFreeUser$ViewHolderLockedProfile_ViewBinding(AdapterExpiredSectionForFreeUser.ViewHolderLockedProfile target, View source) {
    this.target = target;

    target.containerProfileView = Utils.findRequiredViewAsType(source, R.id.containerProfileView, "field 'containerProfileView'", LinearLayout.class);
    target.containerCardView = Utils.findRequiredViewAsType(source, R.id.containerCardView, "field 'containerCardView'", CardView.class);
    target.containerInnerProfile = Utils.findRequiredViewAsType(source, R.id.containerInnerProfile, "field 'containerInnerProfile'", RelativeLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", SimpleDraweeView.class);
    target.tvCommonTag = Utils.findRequiredViewAsType(source, R.id.tvCommonTag, "field 'tvCommonTag'", TextView.class);
    target.ivCommonTag = Utils.findRequiredViewAsType(source, R.id.ivCommonTag, "field 'ivCommonTag'", SimpleDraweeView.class);
    target.llCommonTag = Utils.findRequiredViewAsType(source, R.id.llCommonTag, "field 'llCommonTag'", LinearLayout.class);
    target.containerExpiryFullWidth = Utils.findRequiredViewAsType(source, R.id.containerExpiryFullWidth, "field 'containerExpiryFullWidth'", LinearLayout.class);
    target.tvExpiryFullWidth = Utils.findRequiredViewAsType(source, R.id.tvExpiryFullWidth, "field 'tvExpiryFullWidth'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterExpiredSectionForFreeUser.ViewHolderLockedProfile target = this.target;
    // Clearing this.target first makes any repeated unbind() fail fast, instead of nulling fields
    // on a holder that may be in use again. After this call, the holder's view fields are null,
    // and any later access to them will fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerProfileView = null;
    target.containerCardView = null;
    target.containerInnerProfile = null;
    target.ivProfile = null;
    target.tvCommonTag = null;
    target.ivCommonTag = null;
    target.llCommonTag = null;
    target.containerExpiryFullWidth = null;
    target.tvExpiryFullWidth = null;
  }
}
