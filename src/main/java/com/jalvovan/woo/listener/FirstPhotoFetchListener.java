/*
 * Declares one no-argument callback for a first photo fetch.
 */
package com.jalvovan.woo.listener;

public interface FirstPhotoFetchListener {
    void firstPhotoFetchInViewPagerCallback();
}
