/*
 * Draws a full ring, a progress arc running clockwise from the top whose sweep is mProgress / mMax
 * of 360 degrees, and a thumb dot at the end of the arc. Every progress change goes through
 * updateProgress, which clamps to 0..mMax, ignores changes that don't change anything, redraws,
 * and tells the listener whether the change came from code or touch. The ring geometry is computed
 * only in onSizeChanged, into mArcRect, which both onDraw and the touch mapping read. A touch
 * sequence reports start on down, maps each down and move to a progress by angle, and reports stop
 * on up or cancel.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Circular seek bar: progress runs clockwise from the top of a ring, and dragging the thumb round
 * the ring changes it.
 */
public class SeekArc extends View {

    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final float mThumbRadius;
    private int mMax = 100;
    private int mProgress = 0;
    private OnSeekArcChangeListener mOnSeekArcChangeListener;

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both density and applyDimension convert dp to pixels: the strokes are 4dp wide and the
        // thumb radius is 10dp.
        float density = getResources().getDisplayMetrics().density;
        mThumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(4 * density);
        mArcPaint.setColor(Color.LTGRAY);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4 * density);
        mProgressPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
        mThumbPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        mOnSeekArcChangeListener = listener;
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        // A negative max becomes 0, and progress is lowered to fit. The listener is not told about
        // this reduction.
        mMax = Math.max(max, 0);
        if (mProgress > mMax) {
            mProgress = mMax;
        }
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    private void updateProgress(int progress, boolean fromUser) {
        // Clamped before the comparison, so an out-of-range value counts as a change only if its
        // clamped result differs.
        progress = Math.max(0, Math.min(mMax, progress));
        if (progress == mProgress) {
            return;
        }
        mProgress = progress;
        invalidate();
        if (mOnSeekArcChangeListener != null) {
            mOnSeekArcChangeListener.onProgressChanged(this, progress, fromUser);
        }
    }

    private float getSweepAngle() {
        // A max of 0 would divide by zero, so the sweep is 0. For example, progress 25 of 100
        // gives 90 degrees.
        return mMax == 0 ? 0 : 360f * mProgress / mMax;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The ring fits the smaller padded side and is shrunk by the thumb radius, so the dot on
        // the ring isn't clipped. For 200 by 300 with no padding and a 30px thumb, the radius is
        // 100 - 30 = 70, centred in the padded area.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float radius = size / 2 - mThumbRadius;
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        mArcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawOval(mArcRect, mArcPaint);
        float sweep = getSweepAngle();
        // Canvas angles run clockwise from three o'clock, so a start of -90 puts the arc's start
        // at the top.
        canvas.drawArc(mArcRect, -90, sweep, false, mProgressPaint);
        // The same -90 offset turns the end of the sweep into a canvas angle, and cos and sin
        // place the thumb on the ring. A sweep of 90 gives angle 0 and puts the thumb at the right
        // edge.
        double angle = Math.toRadians(sweep - 90);
        float radius = mArcRect.width() / 2;
        canvas.drawCircle(mArcRect.centerX() + (float) (radius * Math.cos(angle)),
                mArcRect.centerY() + (float) (radius * Math.sin(angle)), mThumbRadius, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from intercepting the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mOnSeekArcChangeListener != null) {
                    mOnSeekArcChangeListener.onStartTrackingTouch(this);
                }
                // A tap alone jumps the progress to the touched angle.
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateOnTouch(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mOnSeekArcChangeListener != null) {
                    mOnSeekArcChangeListener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return true;
        }
    }

    private void updateOnTouch(MotionEvent event) {
        // Angle clockwise from the top of the ring, 0 to 360.
        double angle = Math.toDegrees(Math.atan2(event.getY() - mArcRect.centerY(), event.getX() - mArcRect.centerX())) + 90;
        // atan2 measures from three o'clock in -180..180, so after the +90 shift the range is
        // -90..270, and negative values are wrapped. A touch straight up gives -90 + 90 = 0, and
        // straight left gives 180 + 90 = 270.
        if (angle < 0) {
            angle += 360;
        }
        // Maps the angle to progress and rounds it: 270 degrees with max 100 gives 75. Just left
        // of the top maps to mMax and just right maps to 0, so the value jumps across that seam.
        updateProgress((int) Math.round(angle * mMax / 360), true);
    }
}
