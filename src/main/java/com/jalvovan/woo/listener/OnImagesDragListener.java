/*
 * Callbacks after dragging album images: the reordered list, or a profile-picture drag error.
 */
package com.jalvovan.woo.listener;

import com.jalvovan.woo.network.model.WooAlbum;

import java.util.ArrayList;

/**
 * Drags listener for Images
 */
public interface OnImagesDragListener {
    void onImagesReOrdered(ArrayList<WooAlbum> dataSets);

    void onImageDraggedAsProfilePicError();
}
