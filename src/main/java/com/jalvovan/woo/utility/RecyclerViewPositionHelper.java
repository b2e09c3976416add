/*
 * Wraps a RecyclerView together with the LayoutManager it had when wrapped. Position questions go
 * through the generic LayoutManager API, so linear, grid and staggered layouts are treated alike.
 */
package com.jalvovan.woo.utility;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Answers position questions about a RecyclerView whatever its LayoutManager is, for endless
 * scrolling.
 */
public class RecyclerViewPositionHelper {

    private final RecyclerView recyclerView;
    private final RecyclerView.LayoutManager layoutManager;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The LayoutManager is captured once; one set on the RecyclerView later is not seen by
        // this helper.
        this.layoutManager = recyclerView.getLayoutManager();
    }

    /**
     * The RecyclerView must have its LayoutManager set already.
     */
    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        if (recyclerView == null) {
            throw new NullPointerException("Recycler View is null");
        }
        return new RecyclerViewPositionHelper(recyclerView);
    }

    /**
     * Number of items in the adapter bound to the RecyclerView.
     */
    public int getItemCount() {
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }

    /**
     * Adapter position of the first item that is at least partly on screen, or
     * RecyclerView.NO_POSITION when none is.
     */
    public int findFirstVisibleItemPosition() {
        // The scroll axis picks which edges count: top and bottom for a vertical list, left and
        // right otherwise.
        OrientationHelper helper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
        int start = helper.getStartAfterPadding();
        int end = helper.getEndAfterPadding();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // A child counts as visible when its decorated span overlaps the padded area. With
            // start 0 and end 1000, a child spanning -50 to 40 counts, but one spanning -80 to 0
            // does not. Children are checked in layout order and the first match wins.
            if (helper.getDecoratedStart(child) < end && helper.getDecoratedEnd(child) > start) {
                return recyclerView.getChildAdapterPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
