// Stand-in for ChipsLayoutManager's com.beloo.widget.chipslayoutmanager.ChipsLayoutManager (not served on
// Maven Central): lays items out in rows, left to right, starting a new row when the next item does not fit
// or the row holds maxViewsInRow; STRATEGY_CENTER(_DENSE) centres each row (the last one only withLastRow);
// each item takes its row's vertical gravity from the resolver, else the child gravity. Scrolls vertically
// when scrolling is enabled. All items are laid out (no recycling): it suits short chip lists.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 1;
    public static final int VERTICAL = 2;
    public static final int STRATEGY_DEFAULT = 1;
    public static final int STRATEGY_CENTER = 5;
    public static final int STRATEGY_CENTER_DENSE = 6;

    private int childGravity = Gravity.CENTER_VERTICAL;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    private IChildGravityResolver gravityResolver;
    private int orientation = HORIZONTAL;
    private int rowStrategy = STRATEGY_DEFAULT;
    private boolean strategyForLastRow;
    private int scrollOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            maxViewsInRow = max;
            return this;
        }

        public Builder setGravityResolver(IChildGravityResolver resolver) {
            gravityResolver = resolver;
            return this;
        }

        /**
         * The value is stored but never read: rows always run left to right, whereas the library's
         * VERTICAL orientation fills columns.
         */
        public Builder setOrientation(int value) {
            orientation = value;
            return this;
        }

        public Builder setRowStrategy(int strategy) {
            rowStrategy = strategy;
            return this;
        }

        public Builder withLastRow(boolean apply) {
            strategyForLastRow = apply;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop() - scrollOffset;
        List<View> row = new ArrayList<>();
        int rowWidth = 0, rowHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = width(view), h = height(view);
            if (!row.isEmpty() && (rowWidth + w > available || row.size() >= maxViewsInRow)) {
                layoutRow(row, top, available - rowWidth, rowHeight, false);
                top += rowHeight;
                row.clear();
                rowWidth = 0;
                rowHeight = 0;
            }
            row.add(view);
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
        }
        if (!row.isEmpty()) {
            layoutRow(row, top, available - rowWidth, rowHeight, true);
            top += rowHeight;
        }
        contentHeight = top + scrollOffset - getPaddingTop();
        int maxOffset = Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
        if (scrollOffset > maxOffset) {
            int back = scrollOffset - maxOffset;
            scrollOffset = maxOffset;
            offsetChildrenVertical(back);
        }
    }

    private void layoutRow(List<View> row, int top, int free, int rowHeight, boolean lastRow) {
        // STRATEGY_CENTER and STRATEGY_CENTER_DENSE both pack a row's items together and centre
        // the row; the library's STRATEGY_CENTER spreads equal gaps between the items instead. Any
        // other strategy lays the row out from the left.
        boolean centre = (rowStrategy == STRATEGY_CENTER || rowStrategy == STRATEGY_CENTER_DENSE) && (!lastRow || strategyForLastRow);
        int left = getPaddingLeft() + (centre ? Math.max(0, free) / 2 : 0);
        for (View view : row) {
            int w = width(view), h = height(view);
            int gravity = gravityResolver != null ? gravityResolver.getItemGravity(getPosition(view)) : childGravity;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int y = top + (vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? rowHeight - h : (rowHeight - h) / 2);
            layoutDecoratedWithMargins(view, left, y, left + w, y + h);
            left += w;
        }
    }

    private int width(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    private int height(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
        int consumed = Math.max(-scrollOffset, Math.min(dy, maxOffset - scrollOffset));
        scrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
