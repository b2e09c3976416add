package com.timehop.stickyheadersrecyclerview;

public class StickyRecyclerViewConstants {
    /**
     * One static value shared by every list in the process. It is 0 until updateSpanCount is
     * called, and then only position 0 counts as under a header.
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
    public static boolean isUnderHeader(StickyRecyclerHeadersAdapter adapter, int position) {
        return isUnderHeader(adapter, position, mSpanCount);
    }

    private static boolean isUnderHeader(StickyRecyclerHeadersAdapter adapter, int position, int columnsCount) {
        if (position == 0) {
            // first item should be always sticked
            return true;
        }
        long currentHeaderId = adapter.getHeaderId(position);
        // Looks back up to one row. With a span of 3, position 5 checks 4, 3 and 2, and is on a
        // top row if any of them has another id.
        for (int i = 1; i < columnsCount + 1; i++) {
            int posOnLeft = position - i;
            // A neighbour out of range reads as id -1, so it differs unless the item's own id is
            // -1.
            long peekedHeaderId = (posOnLeft < 0 || posOnLeft >= adapter.getItemCount()) ? -1 : adapter.getHeaderId(posOnLeft);
            if (currentHeaderId != peekedHeaderId) {
                return true;
            }
        }

        return false;
    }

    /**
     * Determines if an item is the first item at the top of a section.
     *
     * @param position the position of the item in question
     * @return True if the item is the first at the top of its section, false otherwise.
     */
    public static boolean isFirstUnderHeader(StickyRecyclerHeadersAdapter adapter, int position) {
        // For a position above 0, position - 1 must be a valid adapter position.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

}
