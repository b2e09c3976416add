package com.jalvovan.woo.listener;

import com.jalvovan.woo.network.model.Tag;

/**
 * Listens for Click on Tag Views
 */
public interface OnTagClickListener {
    /**
     * Passes the clicked Tag model itself rather than a position.
     */
    void onTagClicked(Tag tag);
}
