/*
 * Reserves room above items that start a section and draws sticky section headers over a
 * RecyclerView. getItemOffsets asks StickyRecyclerViewConstantsRealm whether an item sits under a
 * header, then sets a top offset equal to that header's height from the header provider.
 * onDrawOver walks the visible children bottom-up and draws a header for the topmost child and for
 * each child that begins a section. Each header is pushed up so it does not overlap the header
 * below it, and each drawn rectangle is kept for hit-testing in findHeaderPositionUnder.
 */
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.caching.HeaderProviderRealm;
import com.timehop.stickyheadersrecyclerview.caching.HeaderViewCacheRealm;
import com.timehop.stickyheadersrecyclerview.calculation.DimensionCalculator;
import com.timehop.stickyheadersrecyclerview.rendering.HeaderRendererRealm;
import com.timehop.stickyheadersrecyclerview.util.LinearLayoutOrientationProviderRealm;
import com.timehop.stickyheadersrecyclerview.util.OrientationProviderRealm;

/**
 * Draws section headers for RecyclerViews.
 *
 * @see StickyRecyclerHeadersAdapterRealm
 */
public class StickyRecyclerHeadersDecorationRealm extends RecyclerView.ItemDecoration {
    /**
     * Supplies the header ids and item count. The same adapter is handed to the header cache and
     * the position calculator.
     */
    private final StickyRecyclerHeadersAdapterRealm mAdapter;
    private final HeaderProviderRealm mHeaderProvider;
    private final OrientationProviderRealm mOrientationProvider;
    private final HeaderRendererRealm mRenderer;
    private final DimensionCalculator mDimensionCalculator;
    private final HeaderPositionCalculatorRealm mHeaderPositionCalculator;
    private final ItemVisibilityAdapter mVisibilityAdapter;

    /**
     * With no visibility adapter, findHeaderPositionUnder treats every recorded header as visible.
     */
    public StickyRecyclerHeadersDecorationRealm(StickyRecyclerHeadersAdapterRealm adapter) {
        this(adapter, null);
    }

    public StickyRecyclerHeadersDecorationRealm(StickyRecyclerHeadersAdapterRealm adapter,
                                            ItemVisibilityAdapter visibilityAdapter) {
        this(
                adapter,
                new LinearLayoutOrientationProviderRealm(),
                new DimensionCalculator(),
                visibilityAdapter);
    }

    private StickyRecyclerHeadersDecorationRealm(StickyRecyclerHeadersAdapterRealm adapter,
                                             OrientationProviderRealm orientationProvider,
                                             DimensionCalculator dimensionCalculator,
                                             ItemVisibilityAdapter visibilityAdapter) {
        // The renderer and the HeaderViewCacheRealm both share the single orientation provider
        // created one step up.
        this(
                adapter,
                orientationProvider,
                dimensionCalculator,
                new HeaderRendererRealm(orientationProvider),
                new HeaderViewCacheRealm(adapter, orientationProvider),
                visibilityAdapter);
    }

    private StickyRecyclerHeadersDecorationRealm(StickyRecyclerHeadersAdapterRealm adapter,
                                             OrientationProviderRealm orientationProvider,
                                             DimensionCalculator dimensionCalculator,
                                             HeaderRendererRealm headerRenderer,
                                             HeaderProviderRealm headerProvider,
                                             ItemVisibilityAdapter visibilityAdapter) {
        this(
                adapter,
                headerRenderer,
                orientationProvider,
                dimensionCalculator,
                headerProvider,
                new HeaderPositionCalculatorRealm(
                        adapter, headerProvider, orientationProvider, dimensionCalculator),
                visibilityAdapter);
    }

    private StickyRecyclerHeadersDecorationRealm(StickyRecyclerHeadersAdapterRealm adapter,
                                             HeaderRendererRealm renderer,
                                             OrientationProviderRealm orientationProvider,
                                             DimensionCalculator dimensionCalculator,
                                             HeaderProviderRealm headerProvider,
                                             HeaderPositionCalculatorRealm headerPositionCalculator,
                                             ItemVisibilityAdapter visibilityAdapter) {
        mAdapter = adapter;
        mHeaderProvider = headerProvider;
        mOrientationProvider = orientationProvider;
        mRenderer = renderer;
        mDimensionCalculator = dimensionCalculator;
        mHeaderPositionCalculator = headerPositionCalculator;
        mVisibilityAdapter = visibilityAdapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // RecyclerView reports NO_POSITION for views whose adapter position is unknown, such as
        // views being removed, so no header lookup is made for them.
        int position = parent.getChildAdapterPosition(view);

        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Uses the static span count. With a span of 3, items 0–4 in header A and items 5–9 in
        // header B, position 7 checks 6, 5 and 4, and finds A at 4, so it returns true. Position 8
        // checks 7, 6 and 5, all B, so it returns false. With a span count of 0 only position 0
        // gets an offset.
        if (StickyRecyclerViewConstantsRealm.isUnderHeader(mAdapter, position)) {
            // Leaves exactly the header's height above the item so the header drawn in onDrawOver
            // does not cover it.
            outRect.top = getHeaderView(parent, position).getHeight();
        }
    }

    private void setItemOffsetsForHeader(Rect outRect, View headerView, int orientation) {
        // initMargins writes the header's margins into the shared scratch rect, and they are added
        // to the header size on the layout axis.
        mDimensionCalculator.initMargins(mTempRect, headerView);
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = headerView.getHeight() + mTempRect.top + mTempRect.bottom;
        } else {
            outRect.left = headerView.getWidth() + mTempRect.left + mTempRect.right;
        }
    }

    // Cache variables
    private final SparseArray<Rect> mHeaderRects = new SparseArray<>();
    /**
     * Scratch rect reused on every frame to avoid allocation. Because it is overwritten,
     * onDrawOver stores copies of it in mHeaderRects.
     */
    private final Rect mTempRect = new Rect();

    /**
     * Hit-tests the rectangles recorded by the last onDrawOver and returns the first match in
     * ascending key order that counts as visible. Returns -1 when nothing matches or before
     * anything has been drawn.
     */
    public int findHeaderPositionUnder(int x, int y) {
        for (int i = 0; i < mHeaderRects.size(); i++) {
            Rect headerRect = mHeaderRects.get(mHeaderRects.keyAt(i));
            if (headerRect.contains(x, y)) {
                final int headerPosition = mHeaderRects.keyAt(i);
                if (mVisibilityAdapter == null || mVisibilityAdapter.isPositionVisible(headerPosition)) {
                    return headerPosition;
                }
            }
        }
        return -1;
    }

    public View getHeaderView(RecyclerView parent, int position) {
        return mHeaderProvider.getHeader(parent, position);
    }

    /**
     * Drops cached header views and hit rectangles, so findHeaderPositionUnder returns -1 until
     * the next draw.
     */
    public void invalidateHeaders() {
        mHeaderProvider.invalidate();
        mHeaderRects.clear();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Cleared every frame so hit-testing only matches headers drawn in this frame.
        mHeaderRects.clear();

        final int childCount = parent.getChildCount();
        // An empty list or adapter has no headers, and returning here also avoids header-id
        // lookups on empty data.
        if (childCount <= 0 || mAdapter.getItemCount() <= 0) {
            return;
        }

        // MAX_VALUE means the bottom-most header has no header beneath it to push against.
        int previousHeaderTop = Integer.MAX_VALUE;

        // Iterate bottom-up so that each header is pushed above the one drawn below it.
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildAdapterPosition(child);

            // The topmost child (i == 0) always gets the sticky header, even mid-section. Other
            // children get one only when their header id differs from the previous position's.
            if (position != RecyclerView.NO_POSITION && (i == 0
                    || StickyRecyclerViewConstantsRealm.isFirstUnderHeader(mAdapter, position))) {
                View headerView = mHeaderProvider.getHeader(parent, position);

                final int left = 0;
                // Puts the header just above its first item, clamped at 0 so it sticks to the top.
                // For a header of height 50, a child top of 120 gives 70, and a child top of 20
                // gives -30, which clamps to 0.
                final int top = Math.max(child.getTop() - headerView.getHeight(), 0);

                mTempRect.set(left, top, left + headerView.getWidth(), top + headerView.getHeight());
                // If this header would overlap the one drawn below, it is shifted up so its bottom
                // meets that header's top. With previousHeaderTop 40 and a rect of 0–50, the
                // offset is -10, giving -10 to 40, which is the push-off effect.
                if (mTempRect.bottom > previousHeaderTop) {
                    mTempRect.offset(0, previousHeaderTop - mTempRect.bottom);
                }

                mRenderer.drawHeader(parent, c, headerView, mTempRect);
                // Stores a copy because mTempRect is overwritten on the next iteration.
                mHeaderRects.put(position, new Rect(mTempRect));
                // The next header up is compared against this top.
                previousHeaderTop = mTempRect.top;
            }
        }
    }

    /**
     * Translates so the header's own origin lands at the offset's top-left. The save/restore pair
     * keeps the translation from affecting later drawing.
     */
    public void drawHeader(RecyclerView parent, Canvas canvas, View header, Rect offset) {
        canvas.save();
        canvas.translate(offset.left, offset.top);
        header.draw(canvas);
        canvas.restore();
    }
}
