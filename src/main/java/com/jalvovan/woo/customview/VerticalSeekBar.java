/*
 * Reuses SeekBar's track and thumb layout by swapping width and height in measuring and sizing and
 * rotating the canvas. Touch handling is replaced by one that reads progress from the vertical
 * position. SeekBar's own setProgress reports a change as not coming from the user. So the touch
 * path detaches the listener around setProgress, restores it, and then calls the stored listener
 * itself.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar turned upright: the minimum is at the bottom and dragging up raises the progress.
 */
public class VerticalSeekBar extends SeekBar {

    /**
     * Copy of the listener, so onTouchEvent can call it directly and put it back after detaching
     * it from the superclass.
     */
    private OnSeekBarChangeListener mListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass lays out its track as if the view were lying on its side.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured with the specs swapped, then the result is swapped back so the view is tall
        // rather than wide.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // A quarter turn counterclockwise plus a shift by the height maps the superclass's
        // horizontal drawing onto the upright view, with its start at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The thumb is placed for the rotated size, so it is placed again on every change.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                // Measured upward from the bottom padding edge; a zero or negative content height
                // gives 0. With height 200, padding 10 on each side and a touch at y 60, (200 - 10
                // - 60) / 180 ≈ 0.72, which with max 100 rounds to 72.
                float fraction = height <= 0 ? 0 : (getHeight() - getPaddingBottom() - event.getY()) / height;
                int progress = Math.round(getMax() * Math.max(0f, Math.min(1f, fraction)));
                // The listener hears the change here, marked as coming from the user.
                int oldProgress = getProgress();
                super.setOnSeekBarChangeListener(null);
                setProgress(progress);
                super.setOnSeekBarChangeListener(mListener);
                // Compared with the value from before the call, so a touch that lands on the
                // current progress reports nothing.
                if (mListener != null && getProgress() != oldProgress) {
                    mListener.onProgressChanged(this, getProgress(), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }
}
