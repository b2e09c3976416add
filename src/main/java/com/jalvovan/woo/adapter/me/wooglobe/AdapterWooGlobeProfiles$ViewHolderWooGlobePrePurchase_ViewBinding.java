/*
 * Fills the pre-purchase state holder with its ten views: a pending-status label, a header, and
 * three clickable rows for location, community and religion. Each row has a value text, and the
 * community and religion rows also have a count text. The adapter sets its row listeners on the
 * fields assigned here, so this lookup has to succeed before those listeners can be attached.
 * Unbind returns every field to null.
 */
package com.jalvovan.woo.adapter.me.wooglobe;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class AdapterWooGlobeProfiles$ViewHolderWooGlobePrePurchase_ViewBinding implements Unbinder {
  private AdapterWooGlobeProfiles.ViewHolderWooGlobePrePurchase target;

  public AdapterWooGlobeProfiles$ViewHolderWooGlobePrePurchase_ViewBinding(
      AdapterWooGlobeProfiles.ViewHolderWooGlobePrePurchase target, View source) {
    this.target = target;

    target.tvPurchasePendingStatus = Utils.findRequiredViewAsType(source, R.id.tvPurchasePendingStatus, "field 'tvPurchasePendingStatus'", TextView.class);
    target.tvWGHeader = Utils.findRequiredViewAsType(source, R.id.tvWGHeader, "field 'tvWGHeader'", TextView.class);
    // The three row containers are looked up as RelativeLayout, so giving them another view type
    // in the layout makes this lookup fail when the holder is created.
    target.llLocationRow = Utils.findRequiredViewAsType(source, R.id.llLocationRow, "field 'llLocationRow'", RelativeLayout.class);
    target.tvWGLocation = Utils.findRequiredViewAsType(source, R.id.tvWGLocation, "field 'tvWGLocation'", TextView.class);
    target.llCommunityRow = Utils.findRequiredViewAsType(source, R.id.llCommunityRow, "field 'llCommunityRow'", RelativeLayout.class);
    target.tvWGCommunity = Utils.findRequiredViewAsType(source, R.id.tvWGCommunity, "field 'tvWGCommunity'", TextView.class);
    target.tvWGCommunityCount = Utils.findRequiredViewAsType(source, R.id.tvWGCommunityCount, "field 'tvWGCommunityCount'", TextView.class);
    target.llReligionRow = Utils.findRequiredViewAsType(source, R.id.llReligionRow, "field 'llReligionRow'", RelativeLayout.class);
    target.tvWGReligion = Utils.findRequiredViewAsType(source, R.id.tvWGReligion, "field 'tvWGReligion'", TextView.class);
    target.tvWGReligionCount = Utils.findRequiredViewAsType(source, R.id.tvWGReligionCount, "field 'tvWGReligionCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterWooGlobeProfiles.ViewHolderWooGlobePrePurchase target = this.target;
    // Nulling the stored target before the fields is what lets a repeated unbind be detected and
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPurchasePendingStatus = null;
    target.tvWGHeader = null;
    target.llLocationRow = null;
    target.tvWGLocation = null;
    target.llCommunityRow = null;
    target.tvWGCommunity = null;
    target.tvWGCommunityCount = null;
    target.llReligionRow = null;
    target.tvWGReligion = null;
    target.tvWGReligionCount = null;
  }
}
