/*
 * Carries the album list and profile score from a photo change, set and read through plain getters
 * and setters.
 */
package com.jalvovan.woo.network.model.me.photoupload;

import com.jalvovan.woo.network.model.WooAlbum;

import java.util.List;

public class PhotoModificationResponse {
    /**
     * Starts as null, not empty, so check for null before iterating.
     */
    private List<WooAlbum> wooAlbum = null;

    /**
     * It reflects the completeness of user details.
     */
    private Integer profileCompletenessScore;

    public List<WooAlbum> getWooAlbum() {
        return wooAlbum;
    }

    public void setWooAlbum(List<WooAlbum> wooAlbum) {
        this.wooAlbum = wooAlbum;
    }

    /**
     * Boxed Integer, so this returns null rather than zero when no score was set.
     */
    public Integer getProfileCompletenessScore() {
        return profileCompletenessScore;
    }

    public void setProfileCompletenessScore(Integer profileCompletenessScore) {
        this.profileCompletenessScore = profileCompletenessScore;
    }
}
