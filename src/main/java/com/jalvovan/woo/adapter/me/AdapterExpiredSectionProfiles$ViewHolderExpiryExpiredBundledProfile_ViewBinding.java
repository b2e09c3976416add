/*
 * Binder that ButterKnife.bind runs for the adapter's ViewHolderExpiryExpiredBundledProfile. It
 * fills the holder's five view fields from the item view before the holder's constructor reads
 * their layout params. A missing id or a view of another type makes the lookup throw. unbind works
 * only once: it forgets the holder, nulls each field, and throws IllegalStateException if it is
 * called again.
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

public class AdapterExpiredSectionProfiles$ViewHolderExpiryExpiredBundledProfile_ViewBinding implements Unbinder {
  private AdapterExpiredSectionProfiles.ViewHolderExpiryExpiredBundledProfile target;

  public AdapterExpiredSectionProfiles$ViewHolderExpiryExpiredBundledProfile_ViewBinding(
      AdapterExpiredSectionProfiles.ViewHolderExpiryExpiredBundledProfile target, View source) {
    this.target = target;

    // The quoted text names the field in the error that is thrown when the id is absent or the
    // view has the wrong class.
    target.containerProfileView = Utils.findRequiredViewAsType(source, R.id.containerProfileView, "field 'containerProfileView'", LinearLayout.class);
    target.containerCardView = Utils.findRequiredViewAsType(source, R.id.containerCardView, "field 'containerCardView'", CardView.class);
    target.containerInnerProfile = Utils.findRequiredViewAsType(source, R.id.containerInnerProfile, "field 'containerInnerProfile'", RelativeLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", SimpleDraweeView.class);
    target.tvMoreExpiredProfiles = Utils.findRequiredViewAsType(source, R.id.tvMoreExpiredProfiles, "field 'tvMoreExpiredProfiles'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterExpiredSectionProfiles.ViewHolderExpiryExpiredBundledProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerProfileView = null;
    target.containerCardView = null;
    target.containerInnerProfile = null;
    target.ivProfile = null;
    target.tvMoreExpiredProfiles = null;
  }
}
