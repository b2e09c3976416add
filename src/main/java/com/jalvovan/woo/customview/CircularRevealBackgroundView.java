/*
 * Draws a single filled circle whose center and radius are set from outside, so a caller can grow
 * or shrink it step by step to reveal a colored background. Callers set the center with
 * setStartLocation, then drive the size through updateRadius, which asks for a redraw each time.
 * The fill starts blue and can be replaced through setBackgroundColor.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularRevealBackgroundView extends View {

    private static final String TAG = "CircularRevealBackgroundView";

    private Resources mRes;
    private Paint fillPaint;
    private int mStartX;
    private int mStartY;
    private int mCurrentRadius;
    int pageNo;

    public CircularRevealBackgroundView(Context context) {
        super(context);
        init(context);
    }

    public CircularRevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircularRevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CircularRevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, so the paint exists before the first onDraw; the Resources
     * handle is kept for later color lookups.
     */
    private void init(Context context) {
        mRes = context.getResources();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.BLUE);
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void updateRadius(int radius) {
        mCurrentRadius = radius;
        invalidate();
    }

    /**
     * Does not invalidate, so a new center only appears at the next redraw, such as one triggered
     * by updateRadius.
     */
    public void setStartLocation(int x, int y) {
        mStartX = x;
        mStartY = y;
    }

    @Override
    public void setBackgroundColor(int color_id) {
        fillPaint.setColor(mRes.getColor(color_id));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(mStartX, mStartY, mCurrentRadius, fillPaint);
    }
}
