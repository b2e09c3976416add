// Stand-in for sticky-headers-recyclerview's ItemVisibilityAdapter (the served 0.4.3 is built on the old
// support RecyclerView): whether the item at a position is visible.
package com.timehop.stickyheadersrecyclerview;

public interface ItemVisibilityAdapter {
    boolean isPositionVisible(int position);
}
