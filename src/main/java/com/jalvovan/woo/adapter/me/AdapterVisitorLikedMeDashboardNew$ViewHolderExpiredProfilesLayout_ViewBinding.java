/*
 * Wires the paid-user expired-profiles row holder to its title and list views, and detaches them
 * on unbind. Each lookup fails with an exception naming the field when the id is absent or the
 * view has another type, so the layout must contain both ids.
 */
package com.jalvovan.woo.adapter.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.jalvovan.woo.R;

public class AdapterVisitorLikedMeDashboardNew$ViewHolderExpiredProfilesLayout_ViewBinding implements Unbinder {
  private AdapterVisitorLikedMeDashboardNew.ViewHolderExpiredProfilesLayout target;

  public AdapterVisitorLikedMeDashboardNew$ViewHolderExpiredProfilesLayout_ViewBinding(AdapterVisitorLikedMeDashboardNew.ViewHolderExpiredProfilesLayout target,
      View source) {
    this.target = target;

    target.tvExpiredTitle = Utils.findRequiredViewAsType(source, R.id.tvLabelExpiredProfiles, "field 'tvExpiredTitle'", TextView.class);
    // The list must be a RealmRecyclerViewUpdated here, because the holder field has that type.
    target.rvExpiredProfiles = Utils.findRequiredViewAsType(source, R.id.rvExpiredProfiles, "field 'rvExpiredProfiles'", RealmRecyclerViewUpdated.class);
  }

  @Override
  public void unbind() {
    AdapterVisitorLikedMeDashboardNew.ViewHolderExpiredProfilesLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail the null check above.
    this.target = null;

    target.tvExpiredTitle = null;
    target.rvExpiredProfiles = null;
  }
}
