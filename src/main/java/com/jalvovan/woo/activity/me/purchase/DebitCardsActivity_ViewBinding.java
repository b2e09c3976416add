/*
 * Binds the five views of DebitCardsActivity by id into its fields and clears them again on
 * unbind, on top of the bindings set up by PurchaseBaseActivity_ViewBinding.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class DebitCardsActivity_ViewBinding extends PurchaseBaseActivity_ViewBinding {
    private DebitCardsActivity target;

    @UiThread
    public DebitCardsActivity_ViewBinding(DebitCardsActivity target) {
        // Uses the window's decor view as the root in which every id is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DebitCardsActivity_ViewBinding(DebitCardsActivity target, View source) {
        // The parent binding runs first, so the base class fields are set before these.
        super(target, source);

        this.target = target;

        // Each lookup is required: if the layout lacks the id, or holds a view of another type
        // there, binding fails at this point.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarDebitCards, "field 'mToolbar'", Toolbar.class);
        target.tvSubCards = Utils.findRequiredViewAsType(source, R.id.tvSubCards, "field 'tvSubCards'", TextView.class);
        target.tvOtherCards = Utils.findRequiredViewAsType(source, R.id.tvOtherCards, "field 'tvOtherCards'", TextView.class);
        target.mPopularDebitCardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvPopularDebitCards, "field 'mPopularDebitCardsRecyclerView'", RecyclerView.class);
        target.mOtherDebitCardsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvOtherDebitCards, "field 'mOtherDebitCardsRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DebitCardsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.tvSubCards = null;
        target.tvOtherCards = null;
        target.mPopularDebitCardsRecyclerView = null;
        target.mOtherDebitCardsRecyclerView = null;

        // The base fields are cleared last, after this class's own fields.
        super.unbind();
    }
}
