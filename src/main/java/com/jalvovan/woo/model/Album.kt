/*
 * Plain holder pairing an album name with its list of photos.
 */
package com.jalvovan.woo.model

class Album (val name: String, val photos: List<Photo>)
