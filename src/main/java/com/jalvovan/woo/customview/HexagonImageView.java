/*
 * Shows a Fresco image clipped to a hexagon with points at top and bottom, centred in the view,
 * plus a stroked hexagon border. onMeasure sizes the view and calls calculatePath, which rebuilds
 * the clip path and a slightly smaller border path from the measured size. onDraw strokes the
 * border, clips to the hexagon and lets the superclass draw the image inside it. setRadius uses
 * the current measured size, so it only centres correctly after a measure, and the next measure
 * replaces its result.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class HexagonImageView extends SimpleDraweeView {

    private Path hexagonPath;
    private Path hexagonBorderPath;
    private Paint mBorderPaint;

    public HexagonImageView(Context context) {
        super(context);
        init();
    }

    public HexagonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HexagonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        hexagonPath = new Path();
        hexagonBorderPath = new Path();

        mBorderPaint = new Paint();
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeCap(Paint.Cap.ROUND);
        // A 25 px stroke straddles the border path, so part of it reaches outside the clip
        // hexagon.
        mBorderPaint.setStrokeWidth(25);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setRadius(float radius) {
        calculatePath(radius);
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        invalidate();
    }

    /**
     * Vertices lie at distance radius from the centre: top and bottom at ±radius on y, the side
     * points at ±h on x and ±w on y. With radius 100, w is 50 and h about 86.6.
     */
    private void calculatePath(float radius) {

        float w = radius / 2;
        float h = (float) (Math.sqrt(3) * w);

        float centerX = getMeasuredWidth() / 2f;
        float centerY = getMeasuredHeight() / 2f;

        hexagonPath.reset();
        hexagonPath.moveTo(centerX, centerY + radius);
        hexagonPath.lineTo(centerX - h, centerY + w);
        hexagonPath.lineTo(centerX - h, centerY - w);
        hexagonPath.lineTo(centerX, centerY - radius);
        hexagonPath.lineTo(centerX + h, centerY - w);
        hexagonPath.lineTo(centerX + h, centerY + w);
        hexagonPath.close();


        // The border path is 5 px smaller; with radius 100 it uses 95, giving w 47.5 and h about
        // 82.3.
        radius -= 5;
        w = radius / 2;
        h = (float) (Math.sqrt(3) * w);

        hexagonBorderPath.reset();
        hexagonBorderPath.moveTo(centerX, centerY + radius);
        hexagonBorderPath.lineTo(centerX - h, centerY + w);
        hexagonBorderPath.lineTo(centerX - h, centerY - w);
        hexagonBorderPath.lineTo(centerX, centerY - radius);
        hexagonBorderPath.lineTo(centerX + h, centerY - w);
        hexagonBorderPath.lineTo(centerX + h, centerY + w);
        hexagonBorderPath.close();

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A new vertical gradient is built on each draw so it follows the current height.
        mBorderPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.WHITE, Color.LTGRAY, Shader.TileMode.MIRROR));
        // The border is drawn before clipping so its outer part survives; clearing inside the clip
        // then erases the stroke's inner part before the image is drawn there.
        canvas.drawPath(hexagonBorderPath, mBorderPaint);
        canvas.clipPath(hexagonPath, Region.Op.INTERSECT);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? viewWidth : MeasureSpec.getSize(heightMeasureSpec);

        // The spec sizes are used as-is, except that an unspecified height takes the width, so
        // wrap_content takes all the offered space.
        setMeasuredDimension(viewWidth, viewHeight);

        // Leaves a 10 px margin, so a 200 by 200 view gets radius 90.
        float radius = Math.min(viewWidth / 2f, viewHeight / 2f) - 10;
        calculatePath(radius);
    }
}
