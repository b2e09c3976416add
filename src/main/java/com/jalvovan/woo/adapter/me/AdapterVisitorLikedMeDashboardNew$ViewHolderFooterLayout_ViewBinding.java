/*
 * Attaches the footer row holder to its single text view, clears that reference on unbind, and
 * throws if unbind runs twice.
 */
package com.jalvovan.woo.adapter.me;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class AdapterVisitorLikedMeDashboardNew$ViewHolderFooterLayout_ViewBinding implements Unbinder {
  private AdapterVisitorLikedMeDashboardNew.ViewHolderFooterLayout target;

  public AdapterVisitorLikedMeDashboardNew$ViewHolderFooterLayout_ViewBinding(AdapterVisitorLikedMeDashboardNew.ViewHolderFooterLayout target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message if tvDashboardFooter is missing
    // from the footer layout.
    target.tvDashboardFooter = Utils.findRequiredViewAsType(source, R.id.tvDashboardFooter, "field 'tvDashboardFooter'", TextView.class);
  }

  @Override
  public void unbind() {
    AdapterVisitorLikedMeDashboardNew.ViewHolderFooterLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDashboardFooter = null;
  }
}
