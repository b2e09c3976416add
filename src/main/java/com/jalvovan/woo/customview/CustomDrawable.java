/*
 * Paints the track of ComboSeekBar: a horizontal line through a row of dots, a circle for each
 * dot, a label for each dot and an icon above the first dot. The constructor builds the paints and
 * measures the text height once. draw then walks the dot list in order, finds the selected index
 * first, and colors the line and circles relative to it, while drawText places each label.
 * getIntrinsicHeight reports a height from the same radii, margin and text height, and bounds
 * changes are forwarded to the wrapped base drawable.
 */
package com.jalvovan.woo.customview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.jalvovan.woo.R;
import com.jalvovan.woo.utility.Logs;

import java.util.List;

public class CustomDrawable extends Drawable {

    private final Drawable myBase;
    private final ComboSeekBar mySlider;
    private Paint mSelectedCirclePaint, mUnSelectedCirclePaint, mTextSelected, mTextUnselected, mSelectLinePaint, mUnSelectLinePaint;
    private float mTextMargin;
    private float mSelectedThumbRadius;
    private float mUnSelectedThumbRadius;
    private List<ComboSeekBar.Dot> mDots;
    private int mLeftRightSelectedThumbMargin;
    /**
     * Height in pixels of the letter M at the label text size, used as the line height when
     * placing labels and when computing the intrinsic height.
     */
    private int mTextHeight;
    private int mTextSize;
    private boolean mIsMultiline;
    private float drawableMargin;
    Bitmap distanceBitmap;
    Bitmap globeBitmap;

    public CustomDrawable(Drawable base, ComboSeekBar slider, int mUnSelectedThumbRadius, int mSelectedThumbRadius, int lineStrokeWidth, int mSelectLineColor, int mUnSelectLineColor, int textSelectedColor, int textUnselectedColor, int mSelectedCircleColor, int mUnSelectedCircleColor, int mLeftRightSelectedThumbMargin, int mTextSize, boolean mIsMultiline, List<ComboSeekBar.Dot> mDots) {
        this.mIsMultiline = mIsMultiline;
        // Must be assigned before the toPix calls below, because toPix reads display metrics
        // through this slider's context.
        this.mySlider = slider;
        this.myBase = base;
        this.mDots = mDots;
        this.mTextSize = mTextSize;

        mTextUnselected = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextUnselected.setColor(textUnselectedColor);
        mTextUnselected.setAlpha(255);
        mTextSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextSelected.setColor(textSelectedColor);
        mTextSelected.setAlpha(255);

        this.mUnSelectedThumbRadius = mUnSelectedThumbRadius;
        this.mSelectedThumbRadius = mSelectedThumbRadius;
        mUnSelectLinePaint = new Paint();
        mUnSelectLinePaint.setColor(mUnSelectLineColor);
        mUnSelectLinePaint.setStrokeWidth(lineStrokeWidth);

        mSelectLinePaint = new Paint();
        mSelectLinePaint.setColor(mSelectLineColor);
        mSelectLinePaint.setStrokeWidth(lineStrokeWidth);

        mUnSelectedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnSelectedCirclePaint.setColor(mUnSelectedCircleColor);
        mSelectedCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedCirclePaint.setColor(mSelectedCircleColor);


        Rect bounds = new Rect();

        mTextSelected.setTextSize(mTextSize);
        mTextSelected.getTextBounds("M", 0, 1, bounds);

        mTextUnselected.setTextSize(mTextSize);
        mTextSelected.setTextSize(mTextSize);

        mTextHeight = bounds.height();
        // Ten density-independent pixels between the line and the labels; on a screen with density
        // 2 this becomes 20 pixels.
        mTextMargin = toPix(10);
        this.mLeftRightSelectedThumbMargin = mLeftRightSelectedThumbMargin;

        Resources res = slider.getContext().getResources();
        distanceBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_settings_distance);
        globeBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_settings_globe);

        drawableMargin = toPix(2);
    }

    private float toPix(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mySlider.getContext().getResources().getDisplayMetrics());
    }

    protected final void onBoundsChange(Rect testBounds) {
        // Only the wrapped drawable gets the new bounds here; this drawable's own getBounds
        // already holds the rectangle that draw uses.
        myBase.setBounds(testBounds);
    }

    protected final boolean onStateChange(int[] map) {
        invalidateSelf();
        return false;
    }

    public final void draw(Canvas canvas) {

        // The line runs at a y equal to the selected thumb radius, so the largest circle just
        // touches the top of the bounds.
        int height = (int) mSelectedThumbRadius;
        Logs.d("CustomDrawable", " getIntrinsicHeight() : " + getIntrinsicHeight() + "\nmSelectedThumbRadius : " + mSelectedThumbRadius + "\nmUnSelectedThumbRadius : " + mUnSelectedThumbRadius + "\nheight : " + height);

        // With no dots, only a plain unselected line across the full width is drawn.
        if (mDots.size() == 0) {
            canvas.drawLine(0, height, getBounds().right, height, mUnSelectLinePaint);
            return;
        }

        // Index of the first selected dot; if none is selected it ends equal to the list size, so
        // every dot takes the first branch below.
        int selectedId = 0;
        for (ComboSeekBar.Dot dot : mDots) {
            if (dot.isSelected) break;
            selectedId++;
        }

        int id = 0;
        for (ComboSeekBar.Dot dot : mDots) {

            if (id == 0) {
                // Centers the icon on the first dot and puts its bottom edge at the top of a
                // selected-size thumb; width / 2 is integer division.
                float left = dot.mX - distanceBitmap.getWidth() / 2;
                float top = height - mSelectedThumbRadius - distanceBitmap.getHeight();
                canvas.drawBitmap(distanceBitmap, left, top, null);
            }

            // Each dot before the selection redraws the line split at itself, in the selected
            // color up to it and the unselected color beyond. Later iterations paint over this, so
            // the split left on screen is the one drawn at the selected dot. For four dots with
            // index 2 selected, dots 0 and 1 get small circles in the selected line color, dot 2
            // the large selected circle and dot 3 a small unselected circle.
            if (id < selectedId) { // UnSelected circle
                canvas.drawLine(mDots.get(0).mX, height, dot.mX, height, mSelectLinePaint);
                canvas.drawLine(dot.mX, height, mDots.get(mDots.size() - 1).mX, height, mUnSelectLinePaint);
                canvas.drawCircle(dot.mX, height, mUnSelectedThumbRadius, mSelectLinePaint);

            } else if (id == selectedId) { // selected circle

                canvas.drawLine(mDots.get(0).mX, height, dot.mX, height, mSelectLinePaint);
                canvas.drawLine(dot.mX, height, mDots.get(mDots.size() - 1).mX, height, mUnSelectLinePaint);
                // At the first or last dot, the large circle is shifted inward by
                // mLeftRightSelectedThumbMargin instead of being centered on the dot.
                if (id == 0) {
                    canvas.drawCircle(dot.mX + mLeftRightSelectedThumbMargin, height, mSelectedThumbRadius, mSelectedCirclePaint);
                } else if (id == mDots.size() - 1) {
                    canvas.drawCircle(dot.mX - mLeftRightSelectedThumbMargin, height, mSelectedThumbRadius, mSelectedCirclePaint);
                } else {
                    canvas.drawCircle(dot.mX, height, mSelectedThumbRadius, mSelectedCirclePaint);
                }

            } else {
                canvas.drawCircle(dot.mX, height, mUnSelectedThumbRadius, mUnSelectedCirclePaint);
            }

            // Label placement inside drawText uses the dot's own id, not this loop counter.
            drawText(canvas, dot, dot.mX, height);
            id++;
        }
    }

    /**
     * Labels are measured with the selected text paint; both text paints are given the same size,
     * so the measured width holds for either.
     */
    private void drawText(Canvas canvas, ComboSeekBar.Dot dot, float x, float height) {
        Rect bounds = new Rect();
        mTextSelected.getTextBounds(dot.text, 0, dot.text.length(), bounds);

        float textXPos;

        // The last label is right-aligned to the bounds and the first starts at x 0. Others are
        // centered on their dot, so a 40 pixel wide label at x 200 starts at 180.
        if (dot.id == mDots.size() - 1) {
            textXPos = getBounds().width() - bounds.width();
        } else if (dot.id == 0) {
            textXPos = 0;
        } else {
            textXPos = (x - (bounds.width() / 2));
        }

        float textYPos;

        // In multiline mode, even ids put their baseline above the line, clear of an unselected
        // circle, and odd ids one text height below it. Single-line mode puts every baseline two
        // selected radii plus the margin below the line.
        if (mIsMultiline) {
            if (dot.id % 2 == 0) {
                textYPos = height - mTextMargin - mUnSelectedThumbRadius;
            } else {
                textYPos = height + mTextHeight;
            }
        } else {
            textYPos = height + (mSelectedThumbRadius * 2) + mTextMargin;
        }


        // Only the label whose id matches the last dot's id is painted with the selected text
        // paint; every other label uses the unselected paint.
        if (dot.id == mDots.get(mDots.size() - 1).id) {
            canvas.drawText(dot.text, textXPos, textYPos, mTextSelected);
        } else {
            canvas.drawText(dot.text, textXPos, textYPos, mTextUnselected);
        }

    }

    public final int getOpacity() {
        return -3;
    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
    }


    /**
     * Returning true lets state changes reach onStateChange, which only asks for a redraw.
     */
    public final boolean isStateful() {
        return true;
    }


    /**
     * Single-line example: unselected radius 10, margin 20, text height 20 and selected radius 15
     * give 10 + 20 + 20 + 15 = 65 pixels. Multiline instead sums the stroke width, one unselected
     * radius, two text heights and the margin.
     */
    public final int getIntrinsicHeight() {
        if (mIsMultiline) {
            return (int) (mSelectLinePaint.getStrokeWidth() + mUnSelectedThumbRadius + (mTextHeight * 2) + mTextMargin);
        } else {

            Logs.d("CustomDrawable", " mUnSelectedThumbRadius : " + mUnSelectedThumbRadius + "\nmTextMargin : " + mTextMargin + "\nmTextHeight : " + mTextHeight + "\nmUnSelectedThumbRadius : " + mUnSelectedThumbRadius);
            return (int) (mUnSelectedThumbRadius + mTextMargin + mTextHeight + mSelectedThumbRadius);
        }
    }

}
