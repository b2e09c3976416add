/*
 * Fills the activity's view fields from its layout, wires one click handler, and later clears them
 * all. The constructor looks up each view by id under a root view, casts it to the field's type
 * and assigns it. unbind nulls the same fields, removes the listener, then lets the base binding
 * finish. The stored target doubles as the bound flag, so each binding can be unbound only once.
 */
package com.jalvovan.woo.activity.me;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

public class ActivityVisitorLikedMeDashboardNew_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being filled; unbind sets this to null, which is how a second unbind is detected.
     */
    private ActivityVisitorLikedMeDashboardNew target;

    /**
     * Kept only so unbind can remove the listener from the exact view it was set on.
     */
    private View hideStatusView;

    /**
     * Searches from the window's decor view, so any id anywhere in the activity window can be
     * found.
     */
    public ActivityVisitorLikedMeDashboardNew_ViewBinding(ActivityVisitorLikedMeDashboardNew target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityVisitorLikedMeDashboardNew_ViewBinding(ActivityVisitorLikedMeDashboardNew target, View source) {
        // The base binding runs first, under the same root, before this class assigns its own
        // fields.
        super(target, source);

        this.target = target;

        // A required lookup throws IllegalStateException naming the field if the id is missing or
        // the view has the wrong type, so a bad layout fails here and not later as a null field.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
        target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.tvScreenTitle, "field 'tvScreenTitle'", TextView.class);
        target.containerMessage = Utils.findRequiredViewAsType(source, R.id.containerMessage, "field 'containerMessage'", LinearLayout.class);
        target.tvSellingMessage = Utils.findRequiredViewAsType(source, R.id.tvSellingMessage, "field 'tvSellingMessage'", TextView.class);
        target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", TextView.class);
        target.rvProfiles = Utils.findRequiredViewAsType(source, R.id.rvProfiles, "field 'rvProfiles'", RealmRecyclerViewUpdated.class);
        target.vsEmptyContainer = Utils.findRequiredViewAsType(source, R.id.vsEmptyContainer, "field 'vsEmptyContainer'", ViewStub.class);
        target.viewTrainingExpiredProfiles = Utils.findRequiredViewAsType(source, R.id.viewTrainingExpiredProfiles, "field 'viewTrainingExpiredProfiles'", CardView.class);
        target.tvExpiryTrainingDesc = Utils.findRequiredViewAsType(source, R.id.tvExpiryTrainingDesc, "field 'tvExpiryTrainingDesc'", TextView.class);
        target.tvExpiryTrainingAction = Utils.findRequiredViewAsType(source, R.id.tvExpiryTrainingAction, "field 'tvExpiryTrainingAction'", TextView.class);
        target.dummyView = Utils.findRequiredView(source, R.id.dummyView, "field 'dummyView'");
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layoutLoading, "field 'layoutLoading'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvLoadingProfiles = Utils.findRequiredViewAsType(source, R.id.tvLoadingProfiles, "field 'tvLoadingProfiles'", TextView.class);
        target.viewFloatingScrollToTop = Utils.findRequiredViewAsType(source, R.id.floatingScrollToTop, "field 'viewFloatingScrollToTop'", CardView.class);
        target.tvScrollToTop = Utils.findRequiredViewAsType(source, R.id.tvScrollToTop, "field 'tvScrollToTop'", TextView.class);
        // Optional lookup: the field stays null when the layout lacks this id, so code using it
        // must check for null.
        target.layoutBrowsingInvisibly = Utils.findOptionalViewAsType(source, R.id.layoutBrowsingInvisibly, "field 'layoutBrowsingInvisibly'", LinearLayout.class);
        // Looked up once and used both as a field and as the click target; the description names
        // the handler so a missing view is reported against it.
        View view = Utils.findRequiredView(source, R.id.tvHideStatusChange, "method 'onClickProfileVisibilityChange'");
        target.tvHideStatusChange = Utils.castView(view, R.id.tvHideStatusChange, "field 'tvHideStatusChange'", TextView.class);
        hideStatusView = view;
        // Debounced: after one click, further clicks on debounced views are dropped until the main
        // thread re-enables them, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickProfileVisibilityChange();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityVisitorLikedMeDashboardNew target = this.target;
        // A second unbind throws here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.tvScreenTitle = null;
        target.containerMessage = null;
        target.tvSellingMessage = null;
        target.btnAction = null;
        target.rvProfiles = null;
        target.vsEmptyContainer = null;
        target.viewTrainingExpiredProfiles = null;
        target.tvExpiryTrainingDesc = null;
        target.tvExpiryTrainingAction = null;
        target.dummyView = null;
        target.layoutLoading = null;
        target.progressBar = null;
        target.tvLoadingProfiles = null;
        target.viewFloatingScrollToTop = null;
        target.tvScrollToTop = null;
        target.layoutBrowsingInvisibly = null;
        target.tvHideStatusChange = null;

        // Detaches the callback so the view no longer reaches the activity.
        hideStatusView.setOnClickListener(null);
        hideStatusView = null;

        // Base fields are released last, after this class's own.
        super.unbind();
    }
}
