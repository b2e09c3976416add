/*
 * Wires the suggestion activity's tvTag field and its OK-button handler to views in its layout.
 * The constructor finds the required views under the source view, stores tvTag in the activity,
 * and gives the button a debouncing listener that calls onClickOkButton. unbind clears the field
 * and the listener, and it throws if called again after target has been cleared.
 */
package com.jalvovan.woo.activity.discover;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ActivityTagSearchSuggestion_ViewBinding extends BaseActivity_ViewBinding {
    private ActivityTagSearchSuggestion target;

    private View view7f0a014c;

    @UiThread
    public ActivityTagSearchSuggestion_ViewBinding(ActivityTagSearchSuggestion target) {
        // The window's decor view is the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityTagSearchSuggestion_ViewBinding(final ActivityTagSearchSuggestion target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // This fails with the given description if tvTag is missing or is not a TextView.
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClickOkButton'");
        // The button is kept only so that unbind can remove its listener.
        view7f0a014c = view;
        // Repeat clicks that arrive while one is still being handled are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOkButton();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityTagSearchSuggestion target = this.target;
        // A second unbind finds target already null and stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTag = null;

        // The listener is detached so the button no longer holds the activity through it.
        view7f0a014c.setOnClickListener(null);
        view7f0a014c = null;

        super.unbind();
    }
}
