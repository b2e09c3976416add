/*
 * A ViewPager that calls OnPagerTouchListener whenever a touch starts on it. It also survives an
 * IllegalArgumentException thrown while the pager decides whether to intercept a touch.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.jalvovan.woo.fragment.PhotoViewPagerFragment.OnPagerTouchListener;

/**
 * ViewPager that tells its listener when a finger goes down on it.
 */
public class CarouselViewPager extends ViewPager {

    private OnPagerTouchListener mOnPagerTouchListener;

    public CarouselViewPager(Context context) {
        super(context);
    }

    public CarouselViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPagerTouchListener(OnPagerTouchListener listener) {
        mOnPagerTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The callback runs during interception, before the pager or its pages handle the touch;
        // it runs only on the first finger down.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mOnPagerTouchListener != null) {
            mOnPagerTouchListener.onPagerTouch();
        }
        // If the pager's own interception throws IllegalArgumentException, the trace is printed
        // and false is returned. The event then passes on to the child views instead of ending the
        // app.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
