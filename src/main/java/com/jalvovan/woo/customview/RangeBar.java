/*
 * Draws a horizontal track with evenly spaced tick positions and two draggable thumbs, and stores
 * the chosen ticks in mLeftIndex and mRightIndex. Indices change in two ways. setTickCount and
 * setThumbIndices set them directly and snap both thumbs through placeThumbs. Dragging in
 * onTouchEvent moves the pressed thumb freely, rounds both thumbs to their nearest ticks, and
 * snaps them on release. The Thumb objects and the connecting line are built only in
 * onSizeChanged, so before the first layout the indices are stored but nothing is positioned,
 * drawn or touchable. The listener fires when the stored index pair changes, and always on
 * setTickCount.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar with a number of ticks and two thumbs that pick a range of tick indices. The
 * ConnectingLine is drawn between the thumbs.
 */
public class RangeBar extends View {

    private static final int DEFAULT_TICK_COUNT = 3;

    /**
     * Thumb radius, 12dp in pixels. It also insets the track at both ends, so a thumb centred on
     * the first or last tick stays inside the padding.
     */
    private final float mThumbRadius;
    private final float mBarWeight;
    private final Paint mBarPaint;
    private int mTickCount = DEFAULT_TICK_COUNT;
    private int mLeftIndex = 0;
    /**
     * Starts at the last of the default three ticks. getTickX relies on both indices staying
     * within 0..mTickCount-1.
     */
    private int mRightIndex = DEFAULT_TICK_COUNT - 1;
    private Thumb mLeftThumb;
    private Thumb mRightThumb;
    private ConnectingLine mConnectingLine;
    private OnRangeBarChangeListener mListener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mThumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        mBarWeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setColor(Color.LTGRAY);
        mBarPaint.setStrokeWidth(mBarWeight);
    }

    public interface OnRangeBarChangeListener {
        void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        mListener = listener;
    }

    public int getTickCount() {
        return mTickCount;
    }

    /**
     * Sets the number of ticks (at least 2) and moves the thumbs to both ends.
     */
    public void setTickCount(int tickCount) {
        // Fewer than two ticks would make mTickCount - 1 zero or negative, and getTickX and
        // getNearestIndex divide by it.
        if (tickCount < 2) {
            throw new IllegalArgumentException("tickCount less than 2; invalid tickCount.");
        }
        mTickCount = tickCount;
        mLeftIndex = 0;
        mRightIndex = tickCount - 1;
        // Thumbs are snapped and the listener is called even when the count and indices are
        // unchanged.
        placeThumbs();
        notifyListener();
    }

    public int getLeftIndex() {
        return mLeftIndex;
    }

    public int getRightIndex() {
        return mRightIndex;
    }

    /**
     * Moves the thumbs to the given ticks. Indices outside 0..tickCount-1 throw.
     */
    public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
        if (leftThumbIndex < 0 || leftThumbIndex >= mTickCount || rightThumbIndex < 0 || rightThumbIndex >= mTickCount) {
            throw new IllegalArgumentException("A thumb index is out of bounds. Check that it is between 0 and tickCount - 1");
        }
        // Computed before the fields are overwritten, so the listener hears only a real change.
        // The thumbs are re-snapped either way.
        boolean changed = leftThumbIndex != mLeftIndex || rightThumbIndex != mRightIndex;
        mLeftIndex = leftThumbIndex;
        mRightIndex = rightThumbIndex;
        placeThumbs();
        if (changed) {
            notifyListener();
        }
    }

    private void notifyListener() {
        if (mListener != null) {
            mListener.onIndexChangeListener(this, mLeftIndex, mRightIndex);
        }
    }

    private float getBarLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float getBarLength() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * mThumbRadius;
    }

    /**
     * Linear map from index to x. With barLeft 24, bar length 300 and 4 ticks, index 2 gives 24 +
     * 300 * 2 / 3 = 224.
     */
    private float getTickX(int index) {
        return getBarLeft() + getBarLength() * index / (mTickCount - 1);
    }

    /**
     * Inverse of getTickX, rounded to the nearest tick and clamped to 0..mTickCount-1. With the
     * same numbers, x = 180 gives round(156 * 3 / 300) = round(1.56) = 2.
     */
    private int getNearestIndex(float x) {
        int index = Math.round((x - getBarLeft()) * (mTickCount - 1) / getBarLength());
        return Math.max(0, Math.min(mTickCount - 1, index));
    }

    /**
     * Both thumbs are created together, so checking one is enough. Before onSizeChanged only a
     * redraw is requested, and onSizeChanged later builds the thumbs at the stored indices.
     */
    private void placeThumbs() {
        if (mLeftThumb != null) {
            mLeftThumb.setX(getTickX(mLeftIndex));
            mRightThumb.setX(getTickX(mRightIndex));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Four thumb radii leave room for the pressed thumb, which is drawn at 1.2 times the
        // radius (a diameter of 2.4 radii). The width is the suggested minimum unless the parent's
        // spec decides it.
        int height = (int) (mThumbRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Vertical centre of the padded area, shared by the track, the thumbs and the connecting
        // line.
        float y = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        int red = Color.rgb(0xE5, 0x39, 0x35);
        // Thumbs are rebuilt on every size change from the stored indices. Any unsnapped drag
        // position is replaced by its tick position, and any pressed state is cleared.
        mLeftThumb = new Thumb(getTickX(mLeftIndex), y, mThumbRadius, red, Color.rgb(0xB7, 0x1C, 0x1C));
        mRightThumb = new Thumb(getTickX(mRightIndex), y, mThumbRadius, red, Color.rgb(0xB7, 0x1C, 0x1C));
        // The connecting line gets twice the track's stroke weight and the thumbs' normal colour.
        mConnectingLine = new ConnectingLine(getContext(), y, mBarWeight * 2, red);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until onSizeChanged has created the thumbs.
        if (mLeftThumb == null) {
            return;
        }
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The track is drawn first, then the connecting line, then the thumbs, so the thumbs are
        // painted over both lines.
        canvas.drawLine(getBarLeft(), y, getBarLeft() + getBarLength(), y, mBarPaint);
        mConnectingLine.draw(canvas, mLeftThumb, mRightThumb);
        mLeftThumb.draw(canvas);
        mRightThumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are refused while disabled or before layout, because hit testing needs the
        // thumbs.
        if (!isEnabled() || mLeftThumb == null) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb wins when both are in reach.
                boolean left = mLeftThumb.isInTargetZone(x, event.getY());
                boolean right = mRightThumb.isInTargetZone(x, event.getY());
                // Both zones can match when the thumbs are close or on the same tick. The
                // comparison is strict, so a tie in distance goes to the right thumb.
                if (left && right) {
                    left = Math.abs(x - mLeftThumb.getX()) < Math.abs(x - mRightThumb.getX());
                    right = !left;
                }
                if (left) {
                    mLeftThumb.press();
                } else if (right) {
                    mRightThumb.press();
                } else {
                    // Returning false on ACTION_DOWN means the rest of this gesture is not
                    // delivered to the view.
                    return false;
                }
                // Keeps a scrolling parent from intercepting the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // ACTION_DOWN presses at most one thumb, so at most one is found here.
                Thumb thumb = mLeftThumb.isPressed() ? mLeftThumb : mRightThumb.isPressed() ? mRightThumb : null;
                if (thumb != null) {
                    // Each thumb is clamped between its track end and the other thumb. The left
                    // thumb can never pass the right one, so the indices stay ordered during a
                    // drag.
                    float min = thumb == mLeftThumb ? getBarLeft() : mLeftThumb.getX();
                    float max = thumb == mLeftThumb ? mRightThumb.getX() : getBarLeft() + getBarLength();
                    thumb.setX(Math.max(min, Math.min(max, x)));
                    invalidate();
                    // The thumbs move freely, but the indices follow the nearest tick, and the
                    // listener fires only when the rounded pair changes.
                    int leftIndex = getNearestIndex(mLeftThumb.getX());
                    int rightIndex = getNearestIndex(mRightThumb.getX());
                    if (leftIndex != mLeftIndex || rightIndex != mRightIndex) {
                        mLeftIndex = leftIndex;
                        mRightIndex = rightIndex;
                        notifyListener();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases both thumbs and snaps them onto the ticks of their current indices.
                mLeftThumb.release();
                mRightThumb.release();
                placeThumbs();
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }
}
