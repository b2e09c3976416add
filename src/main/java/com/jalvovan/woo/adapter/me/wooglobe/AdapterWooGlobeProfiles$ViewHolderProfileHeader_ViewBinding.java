/*
 * Looks up the header row's boost icon and label by resource id when constructed, and stores them
 * in the holder; unbind clears both. ButterKnife's required lookup fails at once if a view is
 * missing or has another type. Unbind nulls the stored target first, so a second call throws
 * instead of clearing the fields twice.
 */
package com.jalvovan.woo.adapter.me.wooglobe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class AdapterWooGlobeProfiles$ViewHolderProfileHeader_ViewBinding implements Unbinder {
  private AdapterWooGlobeProfiles.ViewHolderProfileHeader target;

  public AdapterWooGlobeProfiles$ViewHolderProfileHeader_ViewBinding(
      AdapterWooGlobeProfiles.ViewHolderProfileHeader target, View source) {
    this.target = target;

    target.ivIconBoosted = Utils.findRequiredViewAsType(source, R.id.ivIconBoosted, "field 'ivIconBoosted'", ImageView.class);
    target.tvHeaderLabel = Utils.findRequiredViewAsType(source, R.id.tvLabelWhileBoostedNonBoosted, "field 'tvHeaderLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterWooGlobeProfiles.ViewHolderProfileHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconBoosted = null;
    target.tvHeaderLabel = null;
  }
}
