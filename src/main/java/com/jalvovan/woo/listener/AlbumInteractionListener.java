/*
 * Callback a screen implements to learn which photo or album item the user tapped.
 */
package com.jalvovan.woo.listener;

import com.jalvovan.woo.network.model.onboarding.albumsapi.Album;
import com.jalvovan.woo.network.model.onboarding.photosapi.Photo;

public interface AlbumInteractionListener {
    public void onPhotoClicked(Photo photoItem);
    public void onAlbumClicked(Album albumItem);
}
