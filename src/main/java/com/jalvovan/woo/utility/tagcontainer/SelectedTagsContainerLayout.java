/*
 * The chip views are rebuilt from scratch on every updateAndSetTags call, and the colours and
 * state are read only at that moment. So the colour setters and updateContainerState change
 * nothing visible until the next rebuild. onMeasure and onLayout walk the children with the same
 * left-to-right wrapping rule, and both must stay identical, or chips are drawn outside the height
 * that was measured for them.
 */
package com.jalvovan.woo.utility.tagcontainer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jalvovan.woo.network.model.Tag;

import java.util.List;

/**
 * Shows the selected tags as chips that wrap into rows. Collapsed (state 0) it shows the first
 * COLLAPSED_TAG_COUNT tags and a "+N" chip for the rest; expanded (state 1) it shows all of them
 * and a "-" chip. Long pressing a tag chip, or pressing the "+N" or "-" chip, is reported through
 * TagView.OnTagClickListener.onTagLongClick with states 0, 1 and 2.
 */
public class SelectedTagsContainerLayout extends ViewGroup {

    private static final int COLLAPSED_TAG_COUNT = 4;

    private int tagBackgroundColor = Color.WHITE;
    private int tagTextColor = Color.BLACK;
    private int tagBorderColor = Color.GRAY;
    /**
     * Read only by updateAndSetTags; any value other than 0 or 1 shows every tag with no state
     * chip.
     */
    private int containerCurrentState = 0;
    private final int gap;
    private TagView.OnTagClickListener onTagClickListener;

    public SelectedTagsContainerLayout(Context context) {
        this(context, null);
    }

    public SelectedTagsContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Eight dp converted to pixels, used both between chips in a row and between rows; at
        // density 1.5 it is 12 px.
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * Like the other colour setters, this only affects chips created after the call.
     */
    public void setTagBackgroundColor(int color) {
        tagBackgroundColor = color;
    }

    public void setTagTextColor(int color) {
        tagTextColor = color;
    }

    public void setTagBorderColor(int color) {
        tagBorderColor = color;
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    /**
     * 0 collapsed, 1 expanded; takes effect with the next updateAndSetTags.
     */
    public void updateContainerState(int state) {
        containerCurrentState = state;
    }

    public int getContainerCurrentState() {
        return containerCurrentState;
    }

    /**
     * Replaces the chips with one for each tag, as the current state allows.
     */
    public void updateAndSetTags(List<Tag> tags) {
        removeAllViews();
        // With 6 tags and state 0, shown is 4 and a "+2" chip follows. An empty list adds no
        // chips, and tags must not be null because size() is called on it.
        int shown = containerCurrentState == 0 ? Math.min(tags.size(), COLLAPSED_TAG_COUNT) : tags.size();
        for (int i = 0; i < shown; i++) {
            // A final copy of i, because the anonymous listeners need a value that does not
            // change.
            final int position = i;
            final TagView tagView = newTagView(tags.get(i).getName());
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null)
                        onTagClickListener.onTagClick(position, tagView.getText().toString());
                }
            });
            tagView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onTagClickListener != null)
                        onTagClickListener.onTagLongClick(0, position, tagView.getText().toString());
                    // Returning true consumes the long press, so it does not also fire onTagClick.
                    return true;
                }
            });
            addView(tagView);
        }
        if (containerCurrentState == 0 && tags.size() > shown) {
            addView(newStateTagView("+" + (tags.size() - shown), 1));
        } else if (containerCurrentState == 1 && tags.size() > COLLAPSED_TAG_COUNT) {
            addView(newStateTagView("-", 2));
        }
        requestLayout();
    }

    private TagView newTagView(String text) {
        // A tag with a null name becomes an empty chip rather than failing.
        return new TagView(getContext(), text == null ? "" : text, tagBackgroundColor, tagTextColor, tagBorderColor);
    }

    private TagView newStateTagView(final String text, final int state) {
        TagView tagView = newTagView(text);
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null)
                    onTagClickListener.onTagLongClick(state, -1, text);
            }
        };
        tagView.setOnClickListener(listener);
        tagView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on a state chip acts as a tap; returning true keeps the long press
                // from being handled twice.
                v.performClick();
                return true;
            }
        });
        return tagView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // AT_MOST caps a chip at the row's width; the height is left unbounded so the chip
            // sizes to its text.
            child.measure(MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            // The x > 0 test always puts at least one chip on a row, so a chip wider than the row
            // cannot cause endless empty rows. With available 300, chips 120 wide and a gap of 16:
            // the second chip fits at 136, and the third wraps at 272.
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The total is the finished rows, each followed by a gap, plus the last row and the
        // vertical padding; resolveSize then applies the parent's limit.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This must match the available width in onMeasure, so rows break at the same chips as
        // when they were measured.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > available) {
                y += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
