package com.jalvovan.woo.listener;

/**
 * Listens for Changes in Tag Width during Inflation
 */
public interface TagWidthListener {

    /**
     * Reports a measured width paired with an int id.
     */
    void onWidthCalculation(int width, int id);
}
