/*
 * Binds a locked-bundle view holder to its layout and releases it afterwards. The constructor
 * looks up the five views by id and stores each in the holder's field. unbind() clears the same
 * fields and may run only once per binding. Utils.findRequiredViewAsType fails at once if a view
 * is missing from the layout or has a different type.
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

public class AdapterExpiredSectionForFreeUser$ViewHolderBundledLockedProfile_ViewBinding implements Unbinder {
  private AdapterExpiredSectionForFreeUser.ViewHolderBundledLockedProfile target;

  /**
   * The holder is kept in target so that unbind() knows which instance's fields to clear.
   */
  public AdapterExpiredSectionForFreeUser$ViewHolderBundledLockedProfile_ViewBinding(AdapterExpiredSectionForFreeUser.ViewHolderBundledLockedProfile target, View source) {
    this.target = target;

    target.containerProfileView = Utils.findRequiredViewAsType(source, R.id.containerProfileView, "field 'containerProfileView'", LinearLayout.class);
    target.containerCardView = Utils.findRequiredViewAsType(source, R.id.containerCardView, "field 'containerCardView'", CardView.class);
    target.containerInnerProfile = Utils.findRequiredViewAsType(source, R.id.containerInnerProfile, "field 'containerInnerProfile'", RelativeLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", SimpleDraweeView.class);
    target.tvMoreExpiredProfiles = Utils.findRequiredViewAsType(source, R.id.tvMoreExpiredProfiles, "field 'tvMoreExpiredProfiles'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because target is cleared before the view fields
   * are cleared. The fields set to null here match the ones the constructor filled.
   */
  @Override
  public void unbind() {
    AdapterExpiredSectionForFreeUser.ViewHolderBundledLockedProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerProfileView = null;
    target.containerCardView = null;
    target.containerInnerProfile = null;
    target.ivProfile = null;
    target.tvMoreExpiredProfiles = null;
  }
}
