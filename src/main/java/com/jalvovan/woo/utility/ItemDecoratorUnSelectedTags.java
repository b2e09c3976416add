/*
 * Gives every chip the same spacing box, whatever its position in the list.
 */
package com.jalvovan.woo.utility;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the tag chips of a chips list: horizontalSpace between neighbours in a row and
 * verticalSpace between rows, half on each side of every chip.
 */
public class ItemDecoratorUnSelectedTags extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpace;
    private final int mVerticalSpace;

    public ItemDecoratorUnSelectedTags(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mHorizontalSpace / 2;
        // Right and bottom take the remainder so odd spacings are not lost. horizontalSpace 5
        // gives left 2 and right 3, so neighbouring chips end up 5 apart, and chips at the outer
        // edges get 2 or 3 outside them.
        outRect.right = mHorizontalSpace - mHorizontalSpace / 2;
        outRect.top = mVerticalSpace / 2;
        outRect.bottom = mVerticalSpace - mVerticalSpace / 2;
    }
}
