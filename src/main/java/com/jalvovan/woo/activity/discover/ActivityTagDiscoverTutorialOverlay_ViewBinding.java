/*
 * Wires the overlay activity's image field and two click handlers to views in its layout. The
 * constructor finds the image and the OK button under the source view and stores the image in the
 * activity. It then gives each view a debouncing listener that forwards to onClickSearchIcon or
 * onClickOkButton. unbind undoes all of this, and a second call throws because the first call
 * clears target.
 */
package com.jalvovan.woo.activity.discover;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ActivityTagDiscoverTutorialOverlay_ViewBinding extends BaseActivity_ViewBinding {
    private ActivityTagDiscoverTutorialOverlay target;

    private View view7f0a04d3;

    private View view7f0a014c;

    @UiThread
    public ActivityTagDiscoverTutorialOverlay_ViewBinding(ActivityTagDiscoverTutorialOverlay target) {
        // The window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityTagDiscoverTutorialOverlay_ViewBinding(final ActivityTagDiscoverTutorialOverlay target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // If the id is missing from the layout, this fails with the given description instead of
        // leaving the field null.
        view = Utils.findRequiredView(source, R.id.ivSearchTagTutorial, "field 'ivSearchTagTutorial' and method 'onClickSearchIcon'");
        target.ivSearchTagTutorial = Utils.castView(view, R.id.ivSearchTagTutorial, "field 'ivSearchTagTutorial'", ImageView.class);
        // The view is kept so that unbind can detach its listener later.
        view7f0a04d3 = view;
        // The debouncing listener drops a repeat click that arrives while one is still being
        // handled, so one tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnOk, "method 'onClickOkButton'");
        view7f0a014c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOkButton();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityTagDiscoverTutorialOverlay target = this.target;
        // The target is cleared below, so this check catches a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearchTagTutorial = null;

        // Listeners are removed before the references are dropped, so the views stop reaching the
        // activity through the anonymous listeners.
        view7f0a04d3.setOnClickListener(null);
        view7f0a04d3 = null;
        view7f0a014c.setOnClickListener(null);
        view7f0a014c = null;

        super.unbind();
    }
}
