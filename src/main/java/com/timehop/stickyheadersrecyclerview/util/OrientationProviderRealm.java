/*
 * Abstracts how a RecyclerView's orientation and reverse-layout flag are read, so header drawing
 * needn't know the layout manager.
 */
package com.timehop.stickyheadersrecyclerview.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells which way a RecyclerView lays out its items.
 */
public interface OrientationProviderRealm {

    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);
}
