/*
 * Connects the eight view fields of a ViewHolderExpiredLockedProfile to the views of its inflated
 * item layout, and later disconnects them. The constructor fills the fields from the item view,
 * and unbind sets them back to null. Each binding may be unbound only once, because unbind clears
 * its own target reference.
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

public class AdapterExpiredProfilesDashboardForFreeUser$ViewHolderExpiredLockedProfile_ViewBinding implements Unbinder {
  private AdapterExpiredProfilesDashboardForFreeUser.ViewHolderExpiredLockedProfile target;

  /**
   * Each lookup finds the view by resource id under source and casts it to the field's type. A
   * missing view or a view of the wrong type throws, and the quoted description names the field in
   * the error.
   */
  public AdapterExpiredProfilesDashboardForFreeUser$ViewHolderExpiredLockedProfile_ViewBinding(AdapterExpiredProfilesDashboardForFreeUser.ViewHolderExpiredLockedProfile target, View source) {
    this.target = target;

    target.containerProfileView = Utils.findRequiredViewAsType(source, R.id.containerProfileView, "field 'containerProfileView'", LinearLayout.class);
    target.containerCardView = Utils.findRequiredViewAsType(source, R.id.containerCardView, "field 'containerCardView'", CardView.class);
    target.containerInnerProfile = Utils.findRequiredViewAsType(source, R.id.containerInnerProfile, "field 'containerInnerProfile'", RelativeLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", SimpleDraweeView.class);
    target.containerExpiryFullWidth = Utils.findRequiredViewAsType(source, R.id.containerExpiryFullWidth, "field 'containerExpiryFullWidth'", LinearLayout.class);
    target.tvExpiryFullWidth = Utils.findRequiredViewAsType(source, R.id.tvExpiryFullWidth, "field 'tvExpiryFullWidth'", TextView.class);
    target.tvCommonTag = Utils.findRequiredViewAsType(source, R.id.tvCommonTag, "field 'tvCommonTag'", TextView.class);
    target.ivCommonTag = Utils.findRequiredViewAsType(source, R.id.ivCommonTag, "field 'ivCommonTag'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    AdapterExpiredProfilesDashboardForFreeUser.ViewHolderExpiredLockedProfile target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind call fails here
    // instead of quietly repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references means the holder no longer keeps the item's views reachable once it
    // is unbound.
    target.containerProfileView = null;
    target.containerCardView = null;
    target.containerInnerProfile = null;
    target.ivProfile = null;
    target.containerExpiryFullWidth = null;
    target.tvExpiryFullWidth = null;
    target.tvCommonTag = null;
    target.ivCommonTag = null;
  }
}
