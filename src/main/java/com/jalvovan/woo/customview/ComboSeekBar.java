/*
 * A seek bar with one stop per label from setAdapter, where progress is the chosen stop's index.
 * placeDots spreads the stops evenly across the usable width whenever the values or the size
 * change. CustomDrawable, given the same list of dots, paints the whole control, because the
 * built-in thumb is removed. A touch selects the stop nearest the finger's x while dragging, and
 * lifting the finger also reports that stop to the item click listener.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Seek bar with a fixed set of labelled stops (dots); CustomDrawable draws the track, the dots and
 * their labels. A touch selects the nearest dot and reports its position to the item click
 * listener.
 */
public class ComboSeekBar extends SeekBar {

    private final List<Dot> mDots = new ArrayList<>();
    private CustomDrawable mCustomDrawable;
    private AdapterView.OnItemClickListener mItemClickListener;
    private final int mSelectedThumbRadius;

    public ComboSeekBar(Context context) {
        this(context, null);
    }

    public ComboSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The selected thumb's radius is kept as a margin at both ends, so the end stops have room
        // for the larger selected circle.
        mSelectedThumbRadius = toPix(10);
        mCustomDrawable = new CustomDrawable(getProgressDrawable(), this, toPix(5), mSelectedThumbRadius, toPix(2),
                Color.rgb(0xE5, 0x39, 0x35), Color.LTGRAY, Color.DKGRAY, Color.GRAY,
                Color.rgb(0xE5, 0x39, 0x35), Color.LTGRAY, 0, toPix(12), false, mDots);
        // With no thumb, SeekBar draws no handle of its own; the selected stop is shown through
        // the dots' isSelected flags.
        setThumb(null);
    }

    private int toPix(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setAdapter(List<String> values) {
        mDots.clear();
        for (int i = 0; i < values.size(); i++) {
            Dot dot = new Dot();
            dot.id = i;
            dot.text = values.get(i);
            mDots.add(dot);
        }
        // Progress counts stops, so 4 labels give max 3; an empty list gives 0 instead of -1.
        setMax(Math.max(values.size() - 1, 0));
        // Before the first layout getWidth() is 0. onSizeChanged places the dots again once the
        // real width is known.
        placeDots(getWidth());
        requestLayout();
    }

    public void setSelection(int position) {
        for (Dot dot : mDots) {
            // A position that matches no dot leaves every dot unselected.
            dot.isSelected = dot.id == position;
        }
        setProgress(position);
        invalidate();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    private void placeDots(int width) {
        int count = mDots.size();
        int start = getPaddingLeft() + mSelectedThumbRadius;
        int length = width - getPaddingRight() - mSelectedThumbRadius - start;
        for (int i = 0; i < count; i++) {
            // For example, with width 400, no padding and a radius of 20: start is 20 and length
            // is 360, so 4 dots land at 20, 140, 260 and 380. A single dot sits at start, which
            // avoids dividing by zero.
            mDots.get(i).mX = count == 1 ? start : start + length * i / (count - 1);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height comes from the drawable plus vertical padding, while the width takes whatever
        // the parent offers above the suggested minimum.
        int height = mCustomDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCustomDrawable.setBounds(0, 0, w, h);
        placeDots(w);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // super.onDraw is not called, so only CustomDrawable paints the bar, shifted down by the
        // top padding.
        canvas.translate(0, getPaddingTop());
        mCustomDrawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mDots.isEmpty()) {
            return false;
        }
        int nearest = 0;
        for (Dot dot : mDots) {
            // A dot replaces the current nearest only when strictly closer, so a touch exactly
            // halfway keeps the lower index. This works because each dot's id equals its index in
            // mDots.
            if (Math.abs(dot.mX - event.getX()) < Math.abs(mDots.get(nearest).mX - event.getX())) {
                nearest = dot.id;
            }
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // This stops a scrolling parent from taking over the gesture once the drag has
                // started.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                setSelection(nearest);
                return true;
            case MotionEvent.ACTION_UP:
                setSelection(nearest);
                if (mItemClickListener != null) {
                    // The listener gets a null AdapterView, and the stop index as both position
                    // and id.
                    mItemClickListener.onItemClick(null, this, nearest, nearest);
                }
                return true;
            default:
                // Other actions, such as cancel, are consumed without changing the selection.
                return true;
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // This lets invalidations requested by CustomDrawable redraw this view.
        return who == mCustomDrawable || super.verifyDrawable(who);
    }

    /**
     * One stop of the bar: its position in the list, its label, its x and whether it is chosen.
     */
    public static class Dot {
        public int id;
        public int mX;
        public String text;
        public boolean isSelected;
    }
}
