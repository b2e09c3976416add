/*
 * Holds one RangeBar thumb's position and pressed state and draws it as a circle. y is fixed at
 * construction, and the owner moves x. When pressed, it draws in the pressed colour at 1.2 times
 * its radius.
 */
package com.jalvovan.woo.customview;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One round thumb of RangeBar: where it is, whether it is held, and drawing itself.
 */
class Thumb {

  private final Paint mPaint;
  private final Paint mPressedPaint;
  private final float mRadius;
  private final float mTargetRadius;
  private final float mY;
  private float mX;
  private boolean mIsPressed;

  Thumb(float x, float y, float radius, int color, int pressedColor) {
    mX = x;
    mY = y;
    mRadius = radius;
    // A finger is wider than the thumb: accept touches within twice its radius.
    mTargetRadius = radius * 2;
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setColor(color);
    mPressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPressedPaint.setColor(pressedColor);
  }

  float getX() {
    return mX;
  }

  void setX(float x) {
    mX = x;
  }

  boolean isPressed() {
    return mIsPressed;
  }

  void press() {
    mIsPressed = true;
  }

  void release() {
    mIsPressed = false;
  }

  /**
   * Square test rather than circular, so the corners of the box count as hits too. With radius 12,
   * touches up to 24 away on each axis are accepted.
   */
  boolean isInTargetZone(float x, float y) {
    return Math.abs(x - mX) <= mTargetRadius && Math.abs(y - mY) <= mTargetRadius;
  }

  void draw(Canvas canvas) {
    canvas.drawCircle(mX, mY, mIsPressed ? mRadius * 1.2f : mRadius, mIsPressed ? mPressedPaint : mPaint);
  }
}
