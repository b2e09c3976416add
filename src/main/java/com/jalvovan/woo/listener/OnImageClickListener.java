/*
 * Callbacks for adding, deleting and editing album images; add and delete also pass the current
 * image count.
 */
package com.jalvovan.woo.listener;

import com.jalvovan.woo.network.model.WooAlbum;

/**
 * Listens for Clicks in Images View
 */
public interface OnImageClickListener {
    void onAddImageClicked(int imageCount);

    void onDeleteImageClicked(int pos, WooAlbum album,int imageCount);

    void onEditImageClicked(int pos, WooAlbum album);
}
