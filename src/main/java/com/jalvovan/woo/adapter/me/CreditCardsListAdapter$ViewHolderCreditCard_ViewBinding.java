/*
 * Binds the five view fields of a credit card row holder to views found by id in the row, and
 * clears them again. The constructor looks up each view and fails if it is missing or of the wrong
 * type. unbind nulls the fields and may run only once: a second call finds the target already null
 * and throws.
 */
package com.jalvovan.woo.adapter.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class CreditCardsListAdapter$ViewHolderCreditCard_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private CreditCardsListAdapter.ViewHolderCreditCard target;

  public CreditCardsListAdapter$ViewHolderCreditCard_ViewBinding(
      CreditCardsListAdapter.ViewHolderCreditCard target, View source) {
    this.target = target;

    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'mBaseLayout'", LinearLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.ivBankIcon, "field 'ivBankIcon'", SimpleDraweeView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvFreeTrialBtn = Utils.findRequiredViewAsType(source, R.id.tvFreeTrialBtn, "field 'tvFreeTrialBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditCardsListAdapter.ViewHolderCreditCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseLayout = null;
    target.tvBankName = null;
    target.ivBankIcon = null;
    target.tvDiscount = null;
    target.tvFreeTrialBtn = null;
  }
}
