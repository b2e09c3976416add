/*
 * Binds the four view fields of a debit card row holder to views found by id in the row, and
 * clears them again. The constructor fails if a view is missing or of the wrong type. unbind may
 * run only once, because a second call finds the target already null and throws.
 */
package com.jalvovan.woo.adapter.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;

public class DebitCardsListAdapter$ViewHolderDebitCard_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the bindings as cleared.
   */
  private DebitCardsListAdapter.ViewHolderDebitCard target;

  public DebitCardsListAdapter$ViewHolderDebitCard_ViewBinding(
      DebitCardsListAdapter.ViewHolderDebitCard target, View source) {
    this.target = target;

    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'mBaseLayout'", LinearLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.ivBankIcon = Utils.findRequiredViewAsType(source, R.id.ivBankIcon, "field 'ivBankIcon'", SimpleDraweeView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
  }

  @Override
  public void unbind() {
    DebitCardsListAdapter.ViewHolderDebitCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseLayout = null;
    target.tvBankName = null;
    target.ivBankIcon = null;
    target.tvDiscount = null;
  }
}
