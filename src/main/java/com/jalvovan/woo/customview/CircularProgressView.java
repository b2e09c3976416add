/*
 * Draws a 270° arc and turns it 8° further on every frame while the view is visible, so drawing
 * alone keeps the animation running. onMeasure keeps the view square at 40dp by default, and
 * onSizeChanged fits the arc inside the padding and stroke.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate progress spinner: an arc that turns while the view is shown.
 */
public class CircularProgressView extends View {

    private static final int SWEEP_ANGLE = 270;
    private static final int DEGREES_PER_FRAME = 8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mStartAngle;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The 4dp stroke is scaled by display density; at density 2 it is 8px wide.
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.rgb(0xE5, 0x39, 0x35));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (40 * getResources().getDisplayMetrics().density);
        // The smaller resolved side is used for both sides, so the arc stays a circle. For
        // example, 80px wide by 60px high gives 60×60.
        int size = Math.min(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The stroke is centred on the arc's path, so insetting by half its width keeps the edge
        // from being clipped; an 8px stroke gives a 4px inset.
        float inset = mPaint.getStrokeWidth() / 2;
        mBounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                w - getPaddingRight() - inset, h - getPaddingBottom() - inset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(mBounds, mStartAngle, SWEEP_ANGLE, false, mPaint);
        if (getVisibility() == VISIBLE) {
            // 360 / 8 gives 45 frames per full turn, and the modulo keeps the angle within 0 to
            // 359.
            mStartAngle = (mStartAngle + DEGREES_PER_FRAME) % 360;
            // Each frame schedules the next. Once the view is no longer VISIBLE the loop stops
            // after that frame, and it needs a fresh invalidate to start again.
            postInvalidateOnAnimation();
        }
    }
}
