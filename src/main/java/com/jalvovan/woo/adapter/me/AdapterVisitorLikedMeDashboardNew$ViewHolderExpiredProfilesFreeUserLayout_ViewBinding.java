/*
 * Wires the free-user expired-profiles row holder to its inflated views and later releases them.
 * The constructor fills both holder fields from the row view, and unbind clears them. A second
 * unbind throws, so it must be called at most once per binding.
 */
package com.jalvovan.woo.adapter.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class AdapterVisitorLikedMeDashboardNew$ViewHolderExpiredProfilesFreeUserLayout_ViewBinding implements Unbinder {
  private AdapterVisitorLikedMeDashboardNew.ViewHolderExpiredProfilesFreeUserLayout target;

  public AdapterVisitorLikedMeDashboardNew$ViewHolderExpiredProfilesFreeUserLayout_ViewBinding(AdapterVisitorLikedMeDashboardNew.ViewHolderExpiredProfilesFreeUserLayout target,
      View source) {
    this.target = target;

    target.tvExpiredTitle = Utils.findRequiredViewAsType(source, R.id.tvLabelExpiredProfiles, "field 'tvExpiredTitle'", TextView.class);
    // Looked up by the free-user id rvExpiredProfilesFreeUser as a plain RecyclerView, unlike the
    // paid layout, which looks up rvExpiredProfiles as a RealmRecyclerViewUpdated.
    target.rvExpiredProfiles = Utils.findRequiredViewAsType(source, R.id.rvExpiredProfilesFreeUser, "field 'rvExpiredProfiles'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdapterVisitorLikedMeDashboardNew.ViewHolderExpiredProfilesFreeUserLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExpiredTitle = null;
    target.rvExpiredProfiles = null;
  }
}
