/*
 * Binds the optional constraintLayout field of PurchaseBaseActivity on top of the BaseActivity
 * bindings, and nulls it on unbind before handing over to the parent.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class PurchaseBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PurchaseBaseActivity target;

    @UiThread
    public PurchaseBaseActivity_ViewBinding(PurchaseBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseBaseActivity_ViewBinding(PurchaseBaseActivity target, View source) {
        super(target, source);

        this.target = target;

        // Optional lookup: if the layout has no view with this id, the field stays null, so
        // subclasses whose layouts lack it still bind.
        target.constraintLayout = Utils.findOptionalViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        PurchaseBaseActivity target = this.target;
        // Throws on a second unbind, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.constraintLayout = null;

        super.unbind();
    }
}
