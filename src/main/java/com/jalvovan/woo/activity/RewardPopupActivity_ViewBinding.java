/*
 * ButterKnife view binding for the reward popup. The constructor looks up each required view under
 * the source root, assigns it to the activity's field, and points both the "later" button and the
 * purchase row at the activity's single onActionButtonClick handler through debouncing listeners.
 * unbind clears the fields and listeners and then calls the base binding; it works once and throws
 * when called again.
 */
package com.jalvovan.woo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class RewardPopupActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Nulled by unbind; a null value means the bindings were already cleared.
     */
    private RewardPopupActivity target;

    /**
     * Held apart from the target's fields so their listeners can still be removed during unbind.
     */
    private View btnLaterView;
    private View llGetWooPlusView;

    public RewardPopupActivity_ViewBinding(RewardPopupActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public RewardPopupActivity_ViewBinding(final RewardPopupActivity target, View source) {
        // The base binding fills in the BaseActivity fields first.
        super(target, source);

        this.target = target;

        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDesc,
                "field 'tvDescription'", TextView.class);

        // findRequiredView throws if the id is missing; the text names both the field and the
        // method for that error.
        View view = Utils.findRequiredView(source, R.id.btnLater, "field 'btnLater' and " +
                "method 'onActionButtonClick'");
        target.btnLater = Utils.castView(view, R.id.btnLater,
                "field 'btnLater'", TextView.class);
        btnLaterView = view;
        // Debouncing drops rapid repeat taps, so one tap cannot both close the popup and start the
        // purchase screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionButtonClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.llGetWooPlus, "field 'llGetWooPlus' and " +
                "method 'onActionButtonClick'");
        target.llGetWooPlus = Utils.castView(view, R.id.llGetWooPlus,
                "field 'llGetWooPlus'", LinearLayout.class);
        llGetWooPlusView = view;
        // Same handler as the "later" button; onActionButtonClick tells them apart by the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActionButtonClick(p0);
            }
        });
        // findRequiredViewAsType also throws if the view found is not a TextView.
        target.tvOfferValid = Utils.findRequiredViewAsType(source, R.id.tvOfferValid,
                "field 'tvOfferValid'", TextView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tvPriceUnit,
                "field 'tvPriceUnit'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice,
                "field 'tvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        RewardPopupActivity target = this.target;
        // Guards against a second unbind, which would otherwise fail on the nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDescription = null;
        target.btnLater = null;
        target.llGetWooPlus = null;
        target.tvOfferValid = null;
        target.tvPriceUnit = null;
        target.tvPrice = null;

        // Listeners are removed so the detached views no longer call back into the finished
        // activity.
        btnLaterView.setOnClickListener(null);
        btnLaterView = null;
        llGetWooPlusView.setOnClickListener(null);
        llGetWooPlusView = null;
        // The base binding is cleared last, after this class's own fields.
        super.unbind();
    }
}
