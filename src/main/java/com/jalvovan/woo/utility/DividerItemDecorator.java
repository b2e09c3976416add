/*
 * Reserves a gap after each RecyclerView item and paints the divider drawable in it.
 * getItemOffsets adds the drawable's intrinsic width to the item's right edge, or its intrinsic
 * height to the bottom edge. onDraw then sets the drawable's bounds inside that gap for every
 * attached child. A missing drawable turns both off, so items get no gap and nothing is drawn.
 */
package com.jalvovan.woo.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable as the divider after every item: below it for VERTICAL (1), to its right for
 * HORIZONTAL (0). Works for grids too, since each divider spans its own item. inset shortens the
 * divider by that many pixels at both ends.
 */
public class DividerItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * Any orientation value other than 0 is treated as vertical.
     */
    private static final int HORIZONTAL = 0;

    private final Drawable mDivider;
    private final int mOrientation;
    private final int mInset;

    public DividerItemDecorator(Context context, int orientation, int dividerDrawableRes, int inset) {
        mDivider = ContextCompat.getDrawable(context, dividerDrawableRes);
        mOrientation = orientation;
        mInset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == HORIZONTAL) {
            // Every item gets this offset, the last one included, so a divider also follows the
            // last item.
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }

    /**
     * onDraw paints before the children are drawn, so a child that reaches into its gap covers the
     * divider.
     */
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == HORIZONTAL) {
                // The divider starts past the child's right margin, which is where the reserved
                // gap begins. With inset 8 and a child running from top 0 to bottom 100, it spans
                // y 8 to 92.
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, child.getTop() + mInset, left + mDivider.getIntrinsicWidth(), child.getBottom() - mInset);
            } else {
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(child.getLeft() + mInset, top, child.getRight() - mInset, top + mDivider.getIntrinsicHeight());
            }
            mDivider.draw(canvas);
        }
    }
}
