/*
 * Looks up the list and search views of the tag-list activity inside a root view and stores them
 * in the activity's fields, on top of the bindings done by the base class. The one-argument
 * constructor uses the window's decor view as the root. unbind clears both fields and the stored
 * target, then lets the base class clear its own. A second unbind throws, because the target is
 * already null.
 */
package com.jalvovan.woo.activity.common;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvovan.woo.R;

public class WorkPlaceAndCollegeListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WorkPlaceAndCollegeListActivity target;

    @UiThread
    public WorkPlaceAndCollegeListActivity_ViewBinding(WorkPlaceAndCollegeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkPlaceAndCollegeListActivity_ViewBinding(WorkPlaceAndCollegeListActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup requires the view to exist and have the given type; the quoted field name is
        // only used in the error raised when it does not.
        target.mTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_recycler_view, "field 'mTagRecyclerView'", RecyclerView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchView'", SearchView.class);
    }

    @Override
    public void unbind() {
        WorkPlaceAndCollegeListActivity target = this.target;
        // Guards against a double unbind: the target is set to null right after this check, so a
        // second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTagRecyclerView = null;
        target.mSearchView = null;

        super.unbind();
    }
}
