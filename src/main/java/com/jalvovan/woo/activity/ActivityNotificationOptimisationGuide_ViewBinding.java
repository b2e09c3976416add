/*
 * ButterKnife view binding for the notification guide activity. The constructor finds each
 * required view under the source root, stores it in the activity's matching field and wires the
 * two buttons' clicks to the activity's handler methods through debouncing listeners. unbind
 * reverses this: it clears the fields, removes the listeners and lets the base binding clean up.
 * It is usable once; a second unbind throws.
 */
package com.jalvovan.woo.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ActivityNotificationOptimisationGuide_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which marks the binding as already cleared.
     */
    private ActivityNotificationOptimisationGuide target;

    /**
     * Kept so unbind can remove the click listeners after the target's own fields are nulled.
     */
    private View btnActionPositiveView;
    private View btnActionLaterView;

    public ActivityNotificationOptimisationGuide_ViewBinding(ActivityNotificationOptimisationGuide target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityNotificationOptimisationGuide_ViewBinding(final ActivityNotificationOptimisationGuide target, View source) {
        // Base class fields are bound first, before this activity's own fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is of the wrong type; the
        // quoted text names the field in that error.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolBar,
                "field 'mToolBar'", Toolbar.class);
        target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle,
                "field 'tvScreenTitle'", (TextView.class));

        View view = Utils.findRequiredView(source, R.id.btnActionPositive, "field 'btnActionPositive' and " +
                "method 'onClickPositiveActionButton'");
        target.btnActionPositive = Utils.castView(view, R.id.btnActionPositive,
                "field 'btnActionPositive'", TextView.class);
        btnActionPositiveView = view;
        // A DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not launch
        // the settings flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPositiveActionButton(p0);
            }
        });


        target.sdvGif = Utils.findRequiredViewAsType(source, R.id.sdvGif,
                "field 'sdvGif'", SimpleDraweeView.class);

        // This button has a handler but no field on the activity, so it is looked up without a
        // cast.
        view = Utils.findRequiredView(source, R.id.btnActionLater, "method 'onClickLaterButton'");
        btnActionLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLaterButton(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityNotificationOptimisationGuide target = this.target;
        // A second call to unbind throws here instead of failing on the nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.tvScreenTitle = null;
        target.btnActionPositive = null;
        target.sdvGif = null;

        btnActionPositiveView.setOnClickListener(null);
        btnActionPositiveView = null;
        btnActionLaterView.setOnClickListener(null);
        btnActionLaterView = null;
        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
