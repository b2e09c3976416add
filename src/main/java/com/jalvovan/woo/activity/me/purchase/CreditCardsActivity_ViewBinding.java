/*
 * Binds the credit-card screen's toolbar, card list, other-cards row, discount label and pay
 * button. It attaches a debounced click listener to the other-cards row that forwards the clicked
 * view to onActionButtonClick. unbind nulls those fields, detaches the listener, then lets the
 * parent binding clear its own fields.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class CreditCardsActivity_ViewBinding extends PurchaseBaseActivity_ViewBinding {
  private CreditCardsActivity target;

  /**
   * Kept so unbind can detach the click listener after the target field is nulled.
   */
  private View llOtherCardsView;

  public CreditCardsActivity_ViewBinding(CreditCardsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreditCardsActivity_ViewBinding(CreditCardsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarCreditCards, "field 'mToolbar'", Toolbar.class);
    target.mPopularCreditCardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvPopularCards, "field 'mPopularCreditCardsRecyclerView'", RecyclerView.class);
    // One required lookup feeds both the layout field and the click handler. The description names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.llOtherCards, "field 'mOtherCreditCardsLinearLayout' and method 'onActionButtonClick'");
    target.mOtherCreditCardsLinearLayout = Utils.castView(view, R.id.llOtherCards, "field 'mOtherCreditCardsLinearLayout'", LinearLayout.class);
    llOtherCardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onActionButtonClick can switch on its id.
        target.onActionButtonClick(p0);
      }
    });
    target.mDiscountTextView = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'mDiscountTextView'", TextView.class);
    target.tvPayOtherCardsBtn = Utils.findRequiredViewAsType(source, R.id.tvPayOtherCardsBtn, "field 'tvPayOtherCardsBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditCardsActivity target = this.target;
    // A second call throws rather than clearing fields of a newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mPopularCreditCardsRecyclerView = null;
    target.mOtherCreditCardsLinearLayout = null;
    target.mDiscountTextView = null;
    target.tvPayOtherCardsBtn = null;

    llOtherCardsView.setOnClickListener(null);
    llOtherCardsView = null;

    // The parent's bindings are cleared last, the reverse of construction order.
    super.unbind();
  }
}
