/*
 * Records one upload: local cropped URI, server URI, and whether the photo was not rejected.
 */
package com.jalvovan.woo.model

class UploadPhoto (val croppedPhotoUri: String, val photoUri: String, val success: Boolean)
