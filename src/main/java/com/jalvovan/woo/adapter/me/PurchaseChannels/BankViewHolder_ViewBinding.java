/*
 * Looks up each view of a bank row by id and stores it into the matching field of a
 * BankViewHolder, then nulls those fields on unbind. The constructor does every lookup at once,
 * and unbind works a single time: a second call throws.
 */
package com.jalvovan.woo.adapter.me.PurchaseChannels;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class BankViewHolder_ViewBinding implements Unbinder {
  private BankViewHolder target;

  public BankViewHolder_ViewBinding(BankViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another class, makes the constructor
    // throw with the quoted field name in its message.
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.ivBankIcon, "field 'mIconImageView'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'mTvName'", TextView.class);
    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'mBaseLayout'", LinearLayout.class);
    target.mArrowImage = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'mArrowImage'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BankViewHolder target = this.target;
    // The stored target is cleared before the fields, so any later unbind stops at this check
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no view references, and any use of these fields would
    // dereference null.
    target.mIconImageView = null;
    target.mTvName = null;
    target.mBaseLayout = null;
    target.mArrowImage = null;
    target.mProgressBar = null;
  }
}
