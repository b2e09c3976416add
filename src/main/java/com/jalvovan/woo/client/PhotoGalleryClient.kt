package com.jalvovan.woo.client

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.jalvovan.woo.client.loader.PhotosLoader
import com.jalvovan.woo.model.Photo

/**
 * loadInBackground runs the query on the calling thread, so getPhotos blocks until the cursor is
 * read.
 */
class PhotoGalleryClient(context: Context) {

    private val photosLoader = PhotosLoader(context)

    private val SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage"

    fun getPhotos(): List<Photo> {
        val photos = mutableListOf<Photo>()
        try {
            // A null cursor or any exception gives an empty list, dropping photos already read.
            val cursor= photosLoader.loadInBackground() ?: return emptyList()

            if (cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))

                    val contentPhotoUri =
                        ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    // Gallery photos start neither selected nor marked for crop.
                    val mediaStorePhoto = Photo(id, contentPhotoUri, false, false, null)

                    //Avoid cropped images to be rendered in gallery
                    if (!contentPhotoUri.toString().contains(SAMPLE_CROPPED_IMAGE_NAME)) {
                        photos.add(mediaStorePhoto)
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (exception: Exception) {
            return ArrayList()
        }
        return photos
    }
}
