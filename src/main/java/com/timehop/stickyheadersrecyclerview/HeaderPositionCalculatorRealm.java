/*
 * Holds the adapter, header provider, orientation provider and dimension calculator in final
 * fields, set once in the constructor. Passing in the decoration's own provider makes measurements
 * and drawing use the same header views.
 */
package com.timehop.stickyheadersrecyclerview;

import com.timehop.stickyheadersrecyclerview.caching.HeaderProviderRealm;
import com.timehop.stickyheadersrecyclerview.calculation.DimensionCalculator;
import com.timehop.stickyheadersrecyclerview.util.OrientationProviderRealm;

/**
 * Holds what header placement needs: the adapter, the same header provider the decoration draws
 * from, the orientation and the margin calculator.
 */
public class HeaderPositionCalculatorRealm {

    private final StickyRecyclerHeadersAdapterRealm mAdapter;
    private final HeaderProviderRealm mHeaderProvider;
    private final OrientationProviderRealm mOrientationProvider;
    private final DimensionCalculator mDimensionCalculator;

    /**
     * The collaborators are stored exactly as passed, without null checks.
     */
    public HeaderPositionCalculatorRealm(StickyRecyclerHeadersAdapterRealm adapter,
                                         HeaderProviderRealm headerProvider,
                                         OrientationProviderRealm orientationProvider,
                                         DimensionCalculator dimensionCalculator) {
        mAdapter = adapter;
        mHeaderProvider = headerProvider;
        mOrientationProvider = orientationProvider;
        mDimensionCalculator = dimensionCalculator;
    }
}
