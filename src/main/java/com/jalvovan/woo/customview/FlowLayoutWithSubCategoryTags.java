/*
 * Arranges tag TextViews in lines that wrap when the next child would overflow the available
 * length, and builds those views from a SubCategoryTagDto. updateTags refills mTagList, optionally
 * putting a separator and a title tag in front, then updateUI inflates one TextView per tag,
 * attaches the Tag to it and requests a layout. onMeasure works out every child's position and
 * stores it in the child's LayoutParams. onLayout only places children at those stored positions
 * and records where the first non-title tag landed. Clicks on edit tags and non-title tags reach
 * the OnTagClickListener with the Tag found by its stored position.
 */
package com.jalvovan.woo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.model.SubCategoryTagDto;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.utility.Logs;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout that arranges its children in a flow.
 */
public class FlowLayoutWithSubCategoryTags extends ViewGroup {
    private static final String TAG = "FlowLayoutWithSubCategoryTags";
    /**
     * Horizontal orientation.
     */
    public static final int HORIZONTAL = 0;

    /**
     * Vertical orientation.
     */
    public static final int VERTICAL = 1;

    /**
     * Layout-wide spacing and orientation defaults, replaced by readStyleParameters; a child's own
     * LayoutParams spacing takes precedence over these two spacings.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private int orientation = HORIZONTAL;
    private int gravity;
    private boolean debugDraw = false;

    private OnTagClickListener mListener;
    private List<Tag> mTagList;
    /**
     * Scratch reference reused by onLayout while it looks for the first non-title child.
     */
    private Tag tag;
    /**
     * Copied onto every tag in updateUI as its sub-category position.
     */
    private int mSubCatPos;
    /**
     * Set once the first non-title child is laid out; later layouts leave firstTagCord and
     * firstTagText as first recorded.
     */
    private boolean hasGotFirstTagCord = false;
    private int[] firstTagCord = new int[2];
    private String firstTagText;
    /**
     * Only written to the log next to the tapped position in the click handler.
     */
    private int previouslySelectedTagPos = -1;
    /**
     * Loaded only when the styled boolean read in readStyleParameters is true, otherwise stays
     * null.
     */
    private String formatterSelectedTag;
    private String formatterUnSelectedTag;
    private int currentlyTappedTagPos;

    /**
     * Every constructor goes through readStyleParameters; with null attributes the styled defaults
     * apply.
     */
    public FlowLayoutWithSubCategoryTags(Context context) {
        super(context);
        readStyleParameters(context, null);
    }

    public FlowLayoutWithSubCategoryTags(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readStyleParameters(context, attributeSet);
    }

    public FlowLayoutWithSubCategoryTags(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        readStyleParameters(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasure, int heightMeasure) {
        // Available space excludes padding; under UNSPECIFIED the size is ignored for wrapping,
        // see the flow check below.
        int sizeWidth = MeasureSpec.getSize(widthMeasure) - getPaddingRight() - getPaddingLeft();
        int sizeHeight = MeasureSpec.getSize(heightMeasure) - getPaddingTop() - getPaddingBottom();

        int modeWidth = MeasureSpec.getMode(widthMeasure);
        int modeHeight = MeasureSpec.getMode(heightMeasure);

        // Size and mode along the direction of flow
        int size = sizeWidth;
        int mode = modeWidth;
        // In vertical mode the axes swap, so "length" always runs along the flow and "thickness"
        // across it.
        if (orientation != HORIZONTAL) {
            size = sizeHeight;
            mode = modeHeight;
        }

        // Longest line seen so far, and the far edge of the last line, both without padding.
        int controlMaxLength = 0;
        int controlMaxThickness = 0;

        // Length of the current line in the direction of flow, plus spacing
        int lineLengthWithSpacing = 0;
        // Thickness of the current line, with and without spacing
        int lineThicknessWithSpacing = 0;
        int lineThickness = 0;
        // Offset of the current line on the secondary axis
        int prevLinePosition = 0;

        int count = getChildCount();
        for (int curr = 0; curr < count; curr++) {
            View child = getChildAt(curr);
            if (child.getVisibility() != GONE) {
                Tag tag = null;
                // Only the first two children are checked because updateTags can put at most a
                // separator and a title tag in front of the list.
                if (curr == 0 || curr == 1) {
                    tag = (Tag) child.getTag();
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();

                // Measure the child; a leading title tag takes the full line
                int widthSpec = getChildMeasureSpec(widthMeasure, getPaddingLeft() + getPaddingRight(), tag != null && tag.isTitleTag() ? size : lp.width);
                int heightSpec = getChildMeasureSpec(heightMeasure, getPaddingTop() + getPaddingBottom(), lp.height);
                child.measure(widthSpec, heightSpec);

                int horizontalSpacing = getHorizontalSpacing(lp);
                int verticalSpacing = getVerticalSpacing(lp);

                int childLength;
                int childThickness;
                int spacingLength;
                int spacingThickness;
                if (orientation == HORIZONTAL) {
                    childLength = child.getMeasuredWidth();
                    childThickness = child.getMeasuredHeight();
                    spacingLength = horizontalSpacing;
                    spacingThickness = verticalSpacing;
                } else {
                    childLength = child.getMeasuredHeight();
                    childThickness = child.getMeasuredWidth();
                    spacingLength = verticalSpacing;
                    spacingThickness = horizontalSpacing;
                }

                // lineLength is where this child ends on the current line; the spacing is added
                // only for the next child. With spacing 8 and children 100 and 50 wide, lineLength
                // goes 100 then 158, and lineLengthWithSpacing 108 then 166.
                int lineLength = lineLengthWithSpacing + childLength;
                lineLengthWithSpacing = lineLength + spacingLength;

                // Flow to the next line if needed (and possible)
                if (lp.newLine || (mode != MeasureSpec.UNSPECIFIED && lineLength > size)) {
                    // The new line starts below the previous one, including its spacing, and
                    // begins with this child alone.
                    prevLinePosition += lineThicknessWithSpacing;

                    lineThicknessWithSpacing = childThickness + spacingThickness;
                    lineLengthWithSpacing = childLength + spacingLength;
                    lineThickness = childThickness;
                    lineLength = childLength;
                }

                // A line is as thick as its thickest child.
                lineThicknessWithSpacing = Math.max(lineThicknessWithSpacing, childThickness + spacingThickness);
                lineThickness = Math.max(lineThickness, childThickness);

                // The child starts where the line ended before it, i.e. lineLength minus its own
                // length, offset by padding.
                if (orientation == HORIZONTAL) {
                    lp.setPosition(getPaddingLeft() + lineLength - childLength,
                            getPaddingTop() + prevLinePosition);
                } else {
                    lp.setPosition(getPaddingLeft() + prevLinePosition,
                            getPaddingTop() + lineLength - childLength);
                }

                controlMaxLength = Math.max(controlMaxLength, lineLength);
                // Overwritten each time, so after the loop it holds the far edge of the last line.
                controlMaxThickness = prevLinePosition + lineThickness;
            }
        }

        int length;
        int thickness;
        if (orientation == HORIZONTAL) {
            // Padding is added back on the axis it belongs to, because the loop worked without it.
            length = controlMaxLength + getPaddingLeft() + getPaddingRight();
            thickness = controlMaxThickness + getPaddingBottom() + getPaddingTop();
        } else {
            length = controlMaxLength + getPaddingBottom() + getPaddingTop();
            thickness = controlMaxThickness + getPaddingLeft() + getPaddingRight();
        }

        if (orientation == HORIZONTAL) {
            // resolveSize uses the wanted size unless the spec is EXACTLY or caps it under
            // AT_MOST.
            setMeasuredDimension(resolveSize(length, widthMeasure),
                    resolveSize(thickness, heightMeasure));
        } else {
            setMeasuredDimension(resolveSize(thickness, widthMeasure),
                    resolveSize(length, heightMeasure));
        }
    }

    /**
     * A child's spacing overrides the layout-wide value unless it is still NO_SPACING.
     */
    private int getVerticalSpacing(LayoutParams lp) {
        return lp.verticalSpacingSpecified() ? lp.verticalSpacing : verticalSpacing;
    }

    private int getHorizontalSpacing(LayoutParams lp) {
        return lp.horizontalSpacingSpecified() ? lp.horizontalSpacing : horizontalSpacing;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();

        for (int curr = 0; curr < count; curr++) {

            View child = getChildAt(curr);

            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            child.layout(lp.x, lp.y, lp.x + child.getMeasuredWidth(), lp.y + child.getMeasuredHeight());

            // Remember the position and text of the first non-title tag
            if (!hasGotFirstTagCord) {
                tag = (Tag) child.getTag();
                if (!tag.isTitleTag()) {
                    hasGotFirstTagCord = true;
                    Logs.d(TAG, "Child TExt : " + ((TextView) child).getText());
                    Logs.d(TAG, "Child X,Y Coor " + lp.x + ", " + lp.y);
                    firstTagCord[0] = lp.x;
                    firstTagCord[1] = lp.y;
                    firstTagText = ((TextView) child).getText().toString();
                }
            }
        }
    }

    /**
     * Returns the internal array as {x, y} relative to this layout; both stay 0 until a non-title
     * tag has been laid out.
     */
    public int[] getFirstTagCord() {
        return firstTagCord;
    }

    public String getFirstTagText() {
        return firstTagText;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The debug marks are drawn after the child, so they sit on top of it.
        boolean more = super.drawChild(canvas, child, drawingTime);
        drawDebugInfo(canvas, child);
        return more;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FlowLayoutWithSubCategoryTags.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    private void readStyleParameters(Context context, AttributeSet attributeSet) {
        // The integers passed to the getters are indices into the FlowLayout styleable array;
        // recycle in finally releases the TypedArray even when reading fails.
        TypedArray a =
                context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(3, 0);
            verticalSpacing = a.getDimensionPixelSize(7, 0);
            orientation = a.getInteger(6, HORIZONTAL);
            gravity = a.getInteger(0, 1);
            debugDraw = a.getBoolean(1, false);

            if (a.getBoolean(2, false)) {
                formatterSelectedTag = getContext().getString(R.string.formatter_cat_tag_selected);
                formatterUnSelectedTag = getContext().getString(R.string.formatter_cat_tag_unselected);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * Draws an arrow over each gap after and below a child, using one paint for a per-child
     * spacing and another for the layout-wide spacing, plus a short tick where a child forces a
     * new line. Runs only when debugDraw is set.
     */
    private void drawDebugInfo(Canvas canvas, View child) {
        if (!debugDraw) {
            return;
        }

        Paint childBoundsPaint = createPaint(0xFFFFFF00);
        Paint spacingPaint = createPaint(0xFF00FF00);
        Paint newLinePaint = createPaint(0xFFFF0000);

        LayoutParams lp = (LayoutParams) child.getLayoutParams();

        if (lp.horizontalSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + child.getHeight() / 2f;
            canvas.drawLine(x, y, x + lp.horizontalSpacing, y, childBoundsPaint);
            canvas.drawLine(x + lp.horizontalSpacing - 4, y - 4, x + lp.horizontalSpacing, y,
                    childBoundsPaint);
            canvas.drawLine(x + lp.horizontalSpacing - 4, y + 4, x + lp.horizontalSpacing, y,
                    childBoundsPaint);
        } else if (horizontalSpacing > 0) {
            float x = child.getRight();
            float y = child.getTop() + child.getHeight() / 2f;
            canvas.drawLine(x, y, x + horizontalSpacing, y, spacingPaint);
            canvas.drawLine(x + horizontalSpacing - 4, y - 4, x + horizontalSpacing, y,
                    spacingPaint);
            canvas.drawLine(x + horizontalSpacing - 4, y + 4, x + horizontalSpacing, y,
                    spacingPaint);
        }

        if (lp.verticalSpacing > 0) {
            float x = child.getLeft() + (child.getWidth() / 2f);
            float y = child.getBottom();
            canvas.drawLine(x, y, x, y + lp.verticalSpacing, childBoundsPaint);
            canvas.drawLine(x - 4, y + lp.verticalSpacing - 4, x, y + lp.verticalSpacing,
                    childBoundsPaint);
            canvas.drawLine(x + 4, y + lp.verticalSpacing - 4, x, y + lp.verticalSpacing,
                    childBoundsPaint);
        } else if (verticalSpacing > 0) {
            float x = child.getLeft() + (child.getWidth() / 2f);
            float y = child.getBottom();
            canvas.drawLine(x, y, x, y + verticalSpacing, spacingPaint);
            canvas.drawLine(x - 4, y + verticalSpacing - 4, x, y + verticalSpacing,
                    spacingPaint);
            canvas.drawLine(x + 4, y + verticalSpacing - 4, x, y + verticalSpacing,
                    spacingPaint);

        }

        if (lp.newLine) {
            if (orientation == HORIZONTAL) {
                Logs.i("Flow Layout ", "New Line ---" + lp.newLine);
                float x = child.getLeft();
                float y = child.getTop() + child.getHeight() / 2f;
                canvas.drawLine(x, y - 6, x, y + 6, newLinePaint);
            } else {
                float x = child.getLeft() + (child.getWidth() / 2f);
                float y = child.getTop();
                canvas.drawLine(x - 6, y, x + 6, y, newLinePaint);
            }
        }
    }

    /**
     * Two-pixel antialiased stroke in the given color; a new Paint is built on every debug draw.
     */
    private Paint createPaint(int color) {
        Paint childBoundsPaint = new Paint();
        childBoundsPaint.setAntiAlias(true);
        childBoundsPaint.setColor(color);
        childBoundsPaint.setStrokeWidth(2);
        return childBoundsPaint;
    }


    /**
     * Holds a child's optional spacing overrides and newLine flag from XML, plus the x and y that
     * onMeasure writes and onLayout reads.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {

        /**
         * Sentinel for spacing not set; only then does the layout-wide spacing apply.
         */
        private static int NO_SPACING = -1;

        private int horizontalSpacing = NO_SPACING;
        private int verticalSpacing = NO_SPACING;

        private boolean newLine = false;

        private int x;
        private int y;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            readStyleParameters(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Only width and height are taken from source; spacing and newLine keep their defaults.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        private void readStyleParameters(Context context, AttributeSet attributeSet) {
            // Indices are into the FlowLayout_LayoutParams styleable array; a spacing missing from
            // the XML stays NO_SPACING.
            TypedArray a =
                    context.obtainStyledAttributes(attributeSet, R.styleable.FlowLayout_LayoutParams);
            try {
                horizontalSpacing = a.getDimensionPixelSize(0, NO_SPACING);
                verticalSpacing = a.getDimensionPixelSize(2, NO_SPACING);
                newLine = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }
        }

        public boolean horizontalSpacingSpecified() {
            return horizontalSpacing != NO_SPACING;
        }

        public boolean verticalSpacingSpecified() {
            return verticalSpacing != NO_SPACING;
        }

        public void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public interface OnTagClickListener {
        void onTagClicked(Tag tag);
    }

    /**
     * Rejects a null DTO with IllegalArgumentException. The list object is reused and cleared,
     * then refilled with the DTO's tags.
     */
    public void updateTags(SubCategoryTagDto subCategoryTagDto, OnTagClickListener mListener) {
        if (subCategoryTagDto == null)
            throw new IllegalArgumentException("subCategoryTagDto can't be null for FlowLayoutWithSubCategoryTags...");

        if (mTagList == null)
            mTagList = new ArrayList<>();

        mTagList.clear();
        mTagList.addAll(subCategoryTagDto.getTags());

        // The title is inserted at 0 first and the separator at 0 after it, so the list becomes
        // separator, title, then the tags; without a sub type name neither is added.
        if (subCategoryTagDto.getTagSearchSubTypeName() != null) {

            Tag tagSearchType = new Tag();
            tagSearchType.setName(subCategoryTagDto.getTagSearchSubTypeName());
            tagSearchType.setTitleTag(true);
            tagSearchType.setImageName(subCategoryTagDto.getSubTypeImage());

            Tag tagSeparator = null;
            if (subCategoryTagDto.isShowSeparator()) {
                tagSeparator = new Tag();
                tagSeparator.setTitleTag(true);
                tagSeparator.setSeparatorType(true);
            }

            mTagList.add(0, tagSearchType);
            if (tagSeparator != null)
                mTagList.add(0, tagSeparator);
        }
        this.mListener = mListener;
        updateUI();
    }

    /**
     * All children are removed and rebuilt from mTagList each time, so views never carry over
     * between updates.
     */
    private void updateUI() {
        removeAllViews();
        postInvalidate();

        for (int i = 0, i1 = mTagList.size(); i < i1; i++) {
            Tag tag = mTagList.get(i);
            // The position is the tag's index in mTagList, which the click handler uses to look
            // the tag up again.
            tag.setTagPos(i);
            tag.setSubCatPos(mSubCatPos);

            TextView textView;
            // Checks run in this order, so a tag marked both separator and title gets the
            // separator layout.
            if (tag.isSeparatorType()) {
                textView = (TextView) View.inflate(getContext(), R.layout.item_view_category_separator, null);
            } else if (tag.isEditTag()) {
                textView = (TextView) View.inflate(getContext(), R.layout.item_view_tag_edit, null);
            } else if (tag.isTitleTag()) {
                textView = (TextView) View.inflate(getContext(), R.layout.item_view_sub_cat_title, null);
                // The title's left drawable is looked up by the resource name held in the tag's
                // image name.
                Drawable drawable = ContextCompat.getDrawable(WooApplication.getAppContext(), WooApplication.getAppContext().getResources().getIdentifier(tag.getImageName(), "drawable", WooApplication.getAppContext().getPackageName()));
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                textView = (TextView) View.inflate(getContext(), R.layout.item_view_tag_big, null);
            }
            textView.setText(tag.getName());
            // Plain title tags, separators included, get no click listener; edit tags and regular
            // tags do.
            textView.setOnClickListener(tag.isTitleTag() && !tag.isEditTag() ? null : sTagClickListener);
            textView.setTag(tag);

            addView(textView);
        }

        requestLayout();
    }

    /**
     * Looks the tag up in mTagList by the position stored on it, which matches the view's own Tag
     * as long as the list has not changed since updateUI.
     */
    View.OnClickListener sTagClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Tag tag = (Tag) v.getTag();
            if (tag != null) {
                Logs.d(TAG, "Clicked Tag : " + tag);
                currentlyTappedTagPos = tag.getTagPos();
                Logs.d(TAG, "prevPos: " + previouslySelectedTagPos + "  :::  CurrPos: " + currentlyTappedTagPos);

                if (mListener != null)
                    mListener.onTagClicked(mTagList.get(currentlyTappedTagPos));
            }

        }
    };


}
