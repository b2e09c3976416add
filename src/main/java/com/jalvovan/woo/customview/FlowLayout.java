/*
 * Lays out children in rows, left to right. onMeasure works out every child's position, wrapping
 * to a new row when a child would overflow the width or asks for a new line, and stores that
 * position in its LayoutParams. onLayout then places each child there. updateTags fills the layout
 * with one TextView chip per Tag, and a shared click listener toggles single selection and reports
 * each tap.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that arranges its children in lines, left to right, starting a new line when the next
 * child does not fit. It can also show a list of tags as clickable chips.
 */
public class FlowLayout extends ViewGroup {

    /**
     * The default gaps in pixels, used for any child whose LayoutParams leave their own gap at
     * NO_SPACING.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;

    private final List<Tag> mTagList = new ArrayList<>();
    private OnTagClickListener mListener;
    private boolean isFromTagSearch;
    /**
     * The index, in both mTagList and the children, of the selected chip, or -1 when none is
     * selected.
     */
    private int previouslySelectedTagPos = -1;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readStyleParameters(context, attributeSet);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        readStyleParameters(context, attributeSet);
    }

    private void readStyleParameters(Context context, AttributeSet attributeSet) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout);
        try {
            // Same indexes as FlowLayoutWithSubCategoryTags reads from the FlowLayout styleable.
            horizontalSpacing = a.getDimensionPixelSize(3, 0);
            verticalSpacing = a.getDimensionPixelSize(7, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasure, int heightMeasure) {
        // The width available for rows, without the horizontal padding.
        int size = MeasureSpec.getSize(widthMeasure) - getPaddingLeft() - getPaddingRight();
        int mode = MeasureSpec.getMode(widthMeasure);
        int lineStart = 0;
        int lineTop = 0;
        int lineThickness = 0;
        int maxLength = 0;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthMeasure, getPaddingLeft() + getPaddingRight(), lp.width),
                    getChildMeasureSpec(heightMeasure, getPaddingTop() + getPaddingBottom(), lp.height));
            int hSpacing = lp.horizontalSpacing != LayoutParams.NO_SPACING ? lp.horizontalSpacing : horizontalSpacing;
            int vSpacing = lp.verticalSpacing != LayoutParams.NO_SPACING ? lp.verticalSpacing : verticalSpacing;
            int width = child.getMeasuredWidth();
            // A child that is not first on its row moves down when it asks for a new line or would
            // overflow. An UNSPECIFIED width never wraps, and a first child wider than the row
            // still stays on it. For example, with size 300, widths of 100 and a spacing of 10,
            // children sit at x 0 and 110; the third would end at 320, so it wraps.
            if (lineStart > 0 && (lp.newLine || (mode != MeasureSpec.UNSPECIFIED && lineStart + width > size))) {
                lineTop += lineThickness;
                lineStart = 0;
                lineThickness = 0;
            }
            lp.x = getPaddingLeft() + lineStart;
            lp.y = getPaddingTop() + lineTop;
            // The width is measured before the trailing gap is added, so the last child's spacing
            // does not widen the layout.
            maxLength = Math.max(maxLength, lineStart + width);
            lineStart += width + hSpacing;
            // Row height includes the vertical gap, so the last row's gap also counts in the
            // measured height.
            lineThickness = Math.max(lineThickness, child.getMeasuredHeight() + vSpacing);
        }
        setMeasuredDimension(resolveSize(maxLength + getPaddingLeft() + getPaddingRight(), widthMeasure),
                resolveSize(lineTop + lineThickness + getPaddingTop() + getPaddingBottom(), heightMeasure));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // The positions come from the last onMeasure and already include padding, so l and t
            // are not needed.
            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type go through generateLayoutParams(ViewGroup.LayoutParams), which
        // keeps only width and height, with default gaps and no forced new line.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        private static final int NO_SPACING = -1;

        private int horizontalSpacing = NO_SPACING;
        private int verticalSpacing = NO_SPACING;
        private boolean newLine = false;
        private int x;
        private int y;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FlowLayout_LayoutParams);
            try {
                horizontalSpacing = a.getDimensionPixelSize(0, NO_SPACING);
                verticalSpacing = a.getDimensionPixelSize(2, NO_SPACING);
                newLine = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public interface OnTagClickListener {
        void onTagClicked(Tag tag);
    }

    /**
     * Replaces the children with one chip a tag. Outside tag search a tap toggles the tag's
     * selection, and selecting one tag clears the one selected before it in this layout.
     */
    public void updateTags(int subCatPos, boolean isFromTagSearch, List<Tag> tags, OnTagClickListener listener) {
        this.isFromTagSearch = isFromTagSearch;
        this.mListener = listener;
        mTagList.clear();
        if (tags != null) {
            mTagList.addAll(tags);
        }
        // The index is reset and then set from the tags' own flags; if several tags are selected,
        // the last one wins.
        previouslySelectedTagPos = -1;
        removeAllViews();
        for (int i = 0, n = mTagList.size(); i < n; i++) {
            Tag tag = mTagList.get(i);
            // The Tag objects themselves are changed: each gets its index so the click listener
            // can find its chip with getChildAt.
            tag.setTagPos(i);
            tag.setSubCatPos(subCatPos);
            if (tag.isSelected()) {
                previouslySelectedTagPos = i;
            }
            TextView textView = (TextView) View.inflate(getContext(), R.layout.item_view_tag_big, null);
            textView.setText(tag.getName());
            // In tag search, chips never show as selected, even for tags that are marked selected.
            textView.setSelected(!isFromTagSearch && tag.isSelected());
            textView.setTag(tag);
            textView.setOnClickListener(mTagClickListener);
            addView(textView);
        }
        requestLayout();
    }

    private final OnClickListener mTagClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Tag tag = (Tag) v.getTag();
            if (tag == null) {
                return;
            }
            if (!isFromTagSearch) {
                boolean select = !tag.isSelected();
                // For example, with tag 2 selected, tapping tag 5 clears tag 2 and its chip and
                // marks 5. Tapping 5 again clears it and sets the index to -1.
                if (select && previouslySelectedTagPos >= 0 && previouslySelectedTagPos != tag.getTagPos()) {
                    mTagList.get(previouslySelectedTagPos).setSelected(false);
                    // The child index matches the tag index because updateTags removed all other
                    // views and added one chip per tag, in order.
                    getChildAt(previouslySelectedTagPos).setSelected(false);
                }
                tag.setSelected(select);
                v.setSelected(select);
                previouslySelectedTagPos = select ? tag.getTagPos() : -1;
            }
            // The listener hears every tap after any toggle, in tag search as well.
            if (mListener != null) {
                mListener.onTagClicked(tag);
            }
        }
    };
}
