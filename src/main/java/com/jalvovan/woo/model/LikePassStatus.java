/*
 * Persists in Realm one like-or-pass status string per wooId. WooId is the primary key, so each id
 * has at most one row.
 */
package com.jalvovan.woo.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LikePassStatus extends RealmObject {

    @PrimaryKey
    private String wooId;

    public String getWooId() {
        return wooId;
    }

    public void setWooId(String wooId) {
        this.wooId = wooId;
    }

    private String likePassStatus;

    public String getLikePassStatus() {
        return likePassStatus;
    }

    public void setLikePassStatus(String likePassStatus) {
        this.likePassStatus = likePassStatus;
    }

    /**
     * Labels the output Match and the key matchId, then appends RealmObject's own toString.
     */
    @Override
    public String toString() {
        return "Match{" +
                "matchId='" + wooId + '\'' +
                "likePassStatus='" + likePassStatus + '\'' +
                "} " + super.toString();
    }
}
