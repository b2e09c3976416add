/*
 * A ViewPager whose swiping can be switched off. While the fb intro flag is set, or paging is
 * disabled, it neither intercepts nor handles touches, so they fall through to other views. An
 * IllegalArgumentException thrown by the superclass while intercepting is logged and treated as
 * not intercepting, and secondary pointer-down events are never handled.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class IntroViewPager extends ViewPager {

    private static final String TAG = "IntroViewPager";
    private boolean isPagingEnabled = true;
    private boolean isFbIntroVisible;

    public IntroViewPager(Context context) {
        super(context);
    }

    public IntroViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.isPagingEnabled = pagingEnabled;
    }

    public void setFbIntroVisibilityStatus(boolean fbIntroVisible) {
        this.isFbIntroVisible = fbIntroVisible;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // This flag takes precedence over isPagingEnabled in both touch methods.
        if (isFbIntroVisible) return false;
        try {
            return isPagingEnabled && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isFbIntroVisible)
            return false;
        else
            return isPagingEnabled && (ev.getAction() & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_POINTER_DOWN && super.onTouchEvent(ev);
    }

}
