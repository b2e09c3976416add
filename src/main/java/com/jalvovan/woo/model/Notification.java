/*
 * Realm model holding only a notification id, with no primary key, so equal ids can be stored
 * repeatedly; toString appends the superclass's own text.
 */
package com.jalvovan.woo.model;

import io.realm.RealmObject;

public class Notification extends RealmObject {

    private String notificationId;



    public Notification() {
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public String toString() {
        return "Notification{" +
                "notificationId='" + notificationId + '\'' +
                "} "+super.toString();
    }


}
