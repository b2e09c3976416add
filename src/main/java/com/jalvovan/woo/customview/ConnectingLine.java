/*
 * Draws a horizontal line at a fixed y between the x positions of two Thumb objects, with a paint
 * whose color and stroke width are fixed when it is built.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

class ConnectingLine {

  private final Paint mPaint;
  private final float mY;

  ConnectingLine(Context context, float y, float width, int color) {
    context.getResources();

    mPaint = new Paint();
    mPaint.setColor(color);
    mPaint.setStrokeWidth(width);
    mPaint.setAntiAlias(true);

    mY = y;
  }

  void draw(Canvas canvas, Thumb minThumb, Thumb maxThumb) {
    canvas.drawLine(minThumb.getX(), mY, maxThumb.getX(), mY, mPaint);
  }
}
