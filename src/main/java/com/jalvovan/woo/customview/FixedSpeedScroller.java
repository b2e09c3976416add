/*
 * A Scroller that runs every scroll over a fixed duration in milliseconds. Both startScroll
 * overloads ignore any duration the caller asks for.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller that runs every scroll over a fixed duration, set into a ViewPager to slow or speed up
 * its page changes.
 */
public class FixedSpeedScroller extends Scroller {

    private final int mDuration;

    public FixedSpeedScroller(Context context, int duration) {
        super(context);
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A caller asking for 100 ms still gets mDuration, so every page change takes the same
        // time.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
