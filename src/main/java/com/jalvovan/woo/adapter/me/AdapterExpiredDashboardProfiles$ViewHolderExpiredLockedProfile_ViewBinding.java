/*
 * Connects a holder for locked or expired profile cards to the views inside its item layout, and
 * later detaches them. The constructor finds each view id in the source view and stores the typed
 * result in the holder's matching field. unbind clears those fields and forgets the holder, so it
 * can run only once per binding.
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

public class AdapterExpiredDashboardProfiles$ViewHolderExpiredLockedProfile_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private AdapterExpiredDashboardProfiles.ViewHolderExpiredLockedProfile target;

  public AdapterExpiredDashboardProfiles$ViewHolderExpiredLockedProfile_ViewBinding(
      AdapterExpiredDashboardProfiles.ViewHolderExpiredLockedProfile target, View source) {
    this.target = target;

    // Each lookup throws an exception quoting the field name if the id is missing from the layout
    // or the view has another type. The inflated layout must therefore keep all eight ids with
    // these view classes.
    target.containerProfileView = Utils.findRequiredViewAsType(source, R.id.containerProfileView, "field 'containerProfileView'", LinearLayout.class);
    target.containerCardView = Utils.findRequiredViewAsType(source, R.id.containerCardView, "field 'containerCardView'", CardView.class);
    target.containerInnerProfile = Utils.findRequiredViewAsType(source, R.id.containerInnerProfile, "field 'containerInnerProfile'", RelativeLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", SimpleDraweeView.class);
    target.tvExpiry = Utils.findRequiredViewAsType(source, R.id.tvExpiry, "field 'tvExpiry'", TextView.class);
    target.tvCommonTag = Utils.findRequiredViewAsType(source, R.id.tvCommonTag, "field 'tvCommonTag'", TextView.class);
    target.ivCommonTag = Utils.findRequiredViewAsType(source, R.id.ivCommonTag, "field 'ivCommonTag'", SimpleDraweeView.class);
    target.llCommonTag = Utils.findRequiredViewAsType(source, R.id.llCommonTag, "field 'llCommonTag'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdapterExpiredDashboardProfiles.ViewHolderExpiredLockedProfile target = this.target;
    // Calling unbind a second time throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer refers to the holder.
    this.target = null;

    target.containerProfileView = null;
    target.containerCardView = null;
    target.containerInnerProfile = null;
    target.ivProfile = null;
    target.tvExpiry = null;
    target.tvCommonTag = null;
    target.ivCommonTag = null;
    target.llCommonTag = null;
  }
}
