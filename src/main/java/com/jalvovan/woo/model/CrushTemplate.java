/*
 * A Realm-persisted record that holds a single crush text string, with an accessor pair and a
 * toString.
 */
package com.jalvovan.woo.model;

import io.realm.RealmObject;

public class CrushTemplate extends RealmObject {
    /**
     * Package-private with no primary key, so identical texts are stored as separate rows.
     */
    String crushText;

    public CrushTemplate() {

    }

    public String getCrushText() {
        return crushText;
    }

    public void setCrushText(String crushText) {
        this.crushText = crushText;
    }

    @Override
    public String toString() {
        return "CrushTemplate{" +
                "crushText='" + crushText + '\'' +
                "} " + super.toString();
    }
}
