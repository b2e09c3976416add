/*
 * The contract for getting the header view of an adapter position and dropping any header views
 * that were kept.
 */
package com.timehop.stickyheadersrecyclerview.caching;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives the header view of an item position.
 */
public interface HeaderProviderRealm {

    View getHeader(RecyclerView parent, int position);

    /**
     * Forgets every header made so far.
     */
    void invalidate();
}
