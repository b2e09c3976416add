/*
 * Grid layout manager whose vertical scrolling can be switched off and back on at runtime, while
 * the grid itself is laid out as usual.
 */
package com.jalvovan.woo.customview;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Extension for {@link GridLayoutManager}: disabling scrolling, if needed,
 * without changing scrolling functionality
 */
public class CustomGridLayoutManager extends GridLayoutManager {
    /**
     * Starts true, so the two-argument constructor keeps normal scrolling.
     */
    boolean isVerticalScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomGridLayoutManager(Context context, int spanCount, boolean isVerticalScrollEnabled) {
        super(context, spanCount);
        this.isVerticalScrollEnabled = isVerticalScrollEnabled;
    }

    public void setVerticalScrollEnabled(boolean verticalScrollEnabled) {
        isVerticalScrollEnabled = verticalScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag only masks the superclass result; when enabled, scrolling still depends on the
        // superclass check.
        return isVerticalScrollEnabled && super.canScrollVertically();
    }
}
