/*
 * ViewPager whose swiping can be turned off. While the flag is false it handles no touch events,
 * never intercepts them from its children and reports that it cannot scroll horizontally;
 * otherwise each of these calls defers to ViewPager.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.jalvovan.woo.utility.Logs;

public class CustomHomeViewPager extends ViewPager {

    private static final String TAG = "CustomHomeViewPager";

    private boolean isScrollEnabled;

    public CustomHomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logs.i(TAG, "CustomHomeViewPager: Constructor");
        // Scrolling starts enabled; the only constructor takes attributes, as used when the pager
        // is inflated from a layout.
        isScrollEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !isScrollEnabled ? false : super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves touches to child views while paging is disabled.
        return !isScrollEnabled ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !isScrollEnabled ? false : super.canScrollHorizontally(direction);
    }

    public void setScrollEnabled(boolean isScrollEnabled) {
        this.isScrollEnabled = isScrollEnabled;
    }

    public boolean isScrollEnabled() {
        Logs.i(TAG, "Is View Pager Scroll Enabled: " + isScrollEnabled);
        return isScrollEnabled;
    }

}
