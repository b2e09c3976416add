package com.timehop.stickyheadersrecyclerview;

public class StickyRecyclerViewConstantsRealm {
    /**
     * Kept apart from StickyRecyclerViewConstants, so each span count must be updated on its own.
     * It defaults to 0, and then only position 0 is treated as under a header.
     */
    private static int mSpanCount;

    public static void updateSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }

    public static int getSpanCount() {
        return mSpanCount;
    }

    /**
     * Determines if an item is at the top of a section.
     *
     * @param position the position of the item in question
     * @return True if the item is at the top of its section, false otherwise.
     */
    public static boolean isUnderHeader(StickyRecyclerHeadersAdapterRealm adapter, int position) {
        return isUnderHeader(adapter, position, mSpanCount);
    }

    private static boolean isUnderHeader(StickyRecyclerHeadersAdapterRealm adapter, int position, int columnsCount) {
        if (position == 0) {
            // first item should be always sticked
            return true;
        }
        long currentHeaderId = adapter.getHeaderId(position);
        // Compares against each item in the preceding row, up to columnsCount of them. With a span
        // of 2, position 4 checks 3 and 2.
        for (int i = 1; i < columnsCount + 1; i++) {
            int posOnLeft = position - i;
            // Positions outside the adapter read as id -1 and so count as a section change.
            long peekedHeaderId = (posOnLeft < 0 || posOnLeft >= adapter.getItemCount()) ? -1 : adapter.getHeaderId(posOnLeft);
            if (currentHeaderId != peekedHeaderId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Determines if an item is the first item at the top of a section.
     * @param position the position of the item in question
     * @return True if the item is the first at the top of its section, false otherwise.
     */
    public static boolean isFirstUnderHeader(StickyRecyclerHeadersAdapterRealm adapter, int position) {
        // Checks only the immediately preceding item, ignoring span count.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

}
