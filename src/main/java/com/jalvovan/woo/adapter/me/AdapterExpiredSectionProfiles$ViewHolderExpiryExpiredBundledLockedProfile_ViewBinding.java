/*
 * Looks up the five views of a bundled locked expired-profile cell by resource id and stores them
 * on the adapter's ViewHolderExpiryExpiredBundledLockedProfile. ButterKnife runs this binder when
 * that holder's constructor calls ButterKnife.bind, so the fields are filled before the
 * constructor resizes them. Each lookup throws if the id is missing from the inflated layout or
 * the view has another type. unbind drops the target and then nulls every view field.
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

public class AdapterExpiredSectionProfiles$ViewHolderExpiryExpiredBundledLockedProfile_ViewBinding implements Unbinder {
  private AdapterExpiredSectionProfiles.ViewHolderExpiryExpiredBundledLockedProfile target;

  public AdapterExpiredSectionProfiles$ViewHolderExpiryExpiredBundledLockedProfile_ViewBinding(
      AdapterExpiredSectionProfiles.ViewHolderExpiryExpiredBundledLockedProfile target,
      View source) {
    this.target = target;

    target.containerProfileView = Utils.findRequiredViewAsType(source, R.id.containerProfileView, "field 'containerProfileView'", LinearLayout.class);
    target.containerCardView = Utils.findRequiredViewAsType(source, R.id.containerCardView, "field 'containerCardView'", CardView.class);
    target.containerInnerProfile = Utils.findRequiredViewAsType(source, R.id.containerInnerProfile, "field 'containerInnerProfile'", RelativeLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", SimpleDraweeView.class);
    target.tvMoreExpiredProfiles = Utils.findRequiredViewAsType(source, R.id.tvMoreExpiredProfiles, "field 'tvMoreExpiredProfiles'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterExpiredSectionProfiles.ViewHolderExpiryExpiredBundledLockedProfile target = this.target;
    // A null target means the bindings were already released, so a second unbind throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    target.containerProfileView = null;
    target.containerCardView = null;
    target.containerInnerProfile = null;
    target.ivProfile = null;
    target.tvMoreExpiredProfiles = null;
  }
}
