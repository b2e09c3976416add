/*
 * Callback carrying the position of a clicked globe row.
 */
package com.jalvovan.woo.listener;

public interface OnDiscoverFragmentGlobeRowClickListener {
    void onDiscoverFragmentGlobeRowClick(int position);
}
