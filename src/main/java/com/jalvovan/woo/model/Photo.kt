/*
 * Holds a picked image's ID, URI, selection flags and optional cropped URI.
 */
package com.jalvovan.woo.model

import android.net.Uri

class Photo(val id: Long, val uri: Uri, var isSelected: Boolean, var isSelectedForCrop:Boolean, var croppedImageUri: Uri?)
