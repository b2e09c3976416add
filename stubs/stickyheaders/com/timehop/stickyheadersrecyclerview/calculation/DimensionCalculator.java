// Stand-in for the sticky-headers library's DimensionCalculator (see StickyRecyclerHeadersAdapter
// for why the served 0.4.3 is not used).
package com.timehop.stickyheadersrecyclerview.calculation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reads a view's margins.
 */
public class DimensionCalculator {

    /**
     * Sets margins to the view's layout margins, or to 0 when it has none.
     */
    public void initMargins(Rect margins, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            margins.set(marginParams.leftMargin, marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
        } else {
            margins.set(0, 0, 0, 0);
        }
    }
}
