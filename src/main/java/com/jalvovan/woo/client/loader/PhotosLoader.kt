/*
 * Queries the device's external image store for each image's id, bucket id and capture date, with
 * no selection so every image row is returned, sorted newest capture first.
 */
package com.jalvovan.woo.client.loader

import android.content.Context
import android.provider.MediaStore
import androidx.loader.content.CursorLoader

class PhotosLoader(
    context: Context
) : CursorLoader(
    context,
    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
    PROJECTION,
    null,
    null,
    ORDER_BY
) {

    companion object {
        private const val ORDER_BY = MediaStore.Images.Media.DATE_TAKEN + " DESC"
        private const val SELECTION = MediaStore.MediaColumns.BUCKET_ID + " = ?"
        private val PROJECTION = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.DATE_TAKEN
        )
    }
}
