/*
 * Answers OrientationProviderRealm by reading the orientation and the reverse-layout flag from the
 * list's current layout manager on every call, so a manager swapped in later is picked up. Both
 * queries go through one cast that fails loudly rather than guessing.
 */
package com.timehop.stickyheadersrecyclerview.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reads the orientation from the list's LinearLayoutManager (GridLayoutManager included); any
 * other layout manager throws.
 */
public class LinearLayoutOrientationProviderRealm implements OrientationProviderRealm {

    @Override
    public int getOrientation(RecyclerView recyclerView) {
        return getLinearLayoutManager(recyclerView).getOrientation();
    }

    @Override
    public boolean isReverseLayout(RecyclerView recyclerView) {
        return getLinearLayoutManager(recyclerView).getReverseLayout();
    }

    private LinearLayoutManager getLinearLayoutManager(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // A null layout manager also fails instanceof, so it throws the same IllegalStateException
        // rather than a NullPointerException.
        if (layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) layoutManager;
        }
        throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
    }
}
