/*
 * Draws a sticky header onto a RecyclerView's canvas. drawHeader clips to the list's padding when
 * its layout manager clips to padding, then shifts the canvas to the header's offset and draws the
 * view there. The OrientationProviderRealm given at construction decides which padding edges the
 * clip respects.
 */
package com.timehop.stickyheadersrecyclerview.rendering;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.util.OrientationProviderRealm;

/**
 * Draws a header view at a given place over the list, kept inside the list's padding when the list
 * clips to it.
 */
public class HeaderRendererRealm {

    private final OrientationProviderRealm mOrientationProvider;

    public HeaderRendererRealm(OrientationProviderRealm orientationProvider) {
        mOrientationProvider = orientationProvider;
    }

    public void drawHeader(RecyclerView recyclerView, Canvas canvas, View header, Rect offset) {
        // The save/restore pair brackets the clip and the translate, so the next header or
        // decoration drawn on this canvas starts from an untouched state.
        canvas.save();
        if (recyclerView.getLayoutManager().getClipToPadding()) {
            if (mOrientationProvider.getOrientation(recyclerView) == LinearLayoutManager.VERTICAL) {
                canvas.clipRect(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                        recyclerView.getWidth() - recyclerView.getPaddingRight(), recyclerView.getHeight());
            } else {
                canvas.clipRect(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                        recyclerView.getWidth(), recyclerView.getHeight() - recyclerView.getPaddingBottom());
            }
        }
        canvas.translate(offset.left, offset.top);
        header.draw(canvas);
        canvas.restore();
    }
}
