/*
 * Callbacks for photo clicks, unselection (null when none remain) and next selection.
 */
package com.jalvovan.woo.listener

import com.jalvovan.woo.model.Photo

interface OnPhotoClickListener{
    fun onPhotoClicked(photo: Photo)
    fun onPhotoUnSelected(photo: Photo?)
    fun onNextPhotoSelection(photo: Photo)
}
