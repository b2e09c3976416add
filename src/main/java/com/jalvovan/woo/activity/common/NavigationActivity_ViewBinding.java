/*
 * Looks up the navigation screen's views in a root view, checks each one's type and assigns it to
 * a field of the NavigationActivity, then wires one click listener; unbind() undoes all of it. The
 * superclass binding runs first in the constructor and last in unbind, so BaseActivity's fields
 * are set before these and cleared after them. Each binding object serves one target and allows
 * one unbind.
 */
package com.jalvovan.woo.activity.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvovan.woo.R;

/**
 * Binds the home frame's views (drawer, training call-outs, content container) onto a
 * NavigationActivity, after BaseActivity's own, and sends the visibility link's click to its handler.
 */
public class NavigationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NavigationActivity target;

    /**
     * Kept so unbind() can still reach the view and remove its listener after the activity's field
     * has been nulled.
     */
    private View tvHideStatusChangeClickView;

    public NavigationActivity_ViewBinding(NavigationActivity target) {
        // Uses the window's decor view as the root, so call this after setContentView or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, when the id is missing or the view is of
        // another class, so a layout without one of these ids fails when the activity is bound
        // rather than later.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.globeSettingsTrainingCallOut = Utils.findRequiredViewAsType(source, R.id.globeSettingsTrainingCallOut, "field 'globeSettingsTrainingCallOut'", LinearLayout.class);
        target.tagSearchTrainingCallOut = Utils.findRequiredViewAsType(source, R.id.llTagSearchTrainingCallOut, "field 'tagSearchTrainingCallOut'", LinearLayout.class);
        target.tvGlobeSettingsTrainingCTA = Utils.findRequiredViewAsType(source, R.id.tvGlobeSettingsTrainingCTA, "field 'tvGlobeSettingsTrainingCTA'", TextView.class);
        target.discoverSettingsTrainingCallOut = Utils.findRequiredViewAsType(source, R.id.llDiscoverSettingsTrainingCallOut, "field 'discoverSettingsTrainingCallOut'", LinearLayout.class);
        target.tvDiscoverSettingsTrainingCTA = Utils.findRequiredViewAsType(source, R.id.tvDiscoverSettingsTrainingCTA, "field 'tvDiscoverSettingsTrainingCTA'", TextView.class);
        target.tvTagSearchTrainingCTA = Utils.findRequiredViewAsType(source, R.id.tvTagSearchTrainingCTA, "field 'tvTagSearchTrainingCTA'", TextView.class);
        target.globeDiscoverSettingsBlockerView = Utils.findRequiredView(source, R.id.globeDiscoverSettingsBlockerView, "field 'globeDiscoverSettingsBlockerView'");
        target.llBrowsingInvisibly = Utils.findRequiredViewAsType(source, R.id.layoutBrowsingInvisibly, "field 'llBrowsingInvisibly'", LinearLayout.class);
        // One lookup serves both the field and the listener, so the description names both for the
        // error message.
        view = Utils.findRequiredView(source, R.id.tvHideStatusChange, "field 'tvProfileVisibilityChange' and method 'onClickProfileVisibilityChange'");
        target.tvProfileVisibilityChange = Utils.castView(view, R.id.tvHideStatusChange, "field 'tvProfileVisibilityChange'", TextView.class);
        tvHideStatusChangeClickView = view;
        // Debouncing ignores a second tap in the same frame, so a quick double tap calls
        // onClickProfileVisibilityChange once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickProfileVisibilityChange();
            }
        });
        target.ivIconProinter = Utils.findRequiredViewAsType(source, R.id.iv_pointer, "field 'ivIconProinter'", ImageView.class);
        target.mMainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mainRelativeLayout, "field 'mMainRelativeLayout'", RelativeLayout.class);
        target.mMainContent = Utils.findRequiredViewAsType(source, R.id.homeContainer, "field 'mMainContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        NavigationActivity target = this.target;
        // Nulling this.target first marks the binding as spent, so any later call fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerLayout = null;
        target.globeSettingsTrainingCallOut = null;
        target.tagSearchTrainingCallOut = null;
        target.tvGlobeSettingsTrainingCTA = null;
        target.discoverSettingsTrainingCallOut = null;
        target.tvDiscoverSettingsTrainingCTA = null;
        target.tvTagSearchTrainingCTA = null;
        target.globeDiscoverSettingsBlockerView = null;
        target.llBrowsingInvisibly = null;
        target.tvProfileVisibilityChange = null;
        target.ivIconProinter = null;
        target.mMainRelativeLayout = null;
        target.mMainContent = null;

        // Removing the listener drops the anonymous class's hold on the activity, which the view
        // would otherwise keep.
        tvHideStatusChangeClickView.setOnClickListener(null);
        tvHideStatusChangeClickView = null;

        // Runs last, mirroring the constructor, so the base class's fields are cleared after
        // these.
        super.unbind();
    }
}
