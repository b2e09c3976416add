// Stand-in for the sticky-headers library's ItemVisibilityAdapter, which the served 0.4.3 lacks
// (see StickyRecyclerHeadersAdapter for why 0.4.3 is not used at all).
package com.timehop.stickyheadersrecyclerview;

/**
 * Tells the decoration whether the item at a position is on screen.
 */
public interface ItemVisibilityAdapter {

    boolean isPositionVisible(int position);
}
