/*
 * Holds a title and an AppReferMediaList behind getters only; this class never assigns either
 * field.
 */
package com.jalvovan.woo.model;

import com.jalvovan.woo.network.model.leftpanel.AppReferMediaList;

/**
 * One invite campaign row: its title and share media.
 */
public class InviteFriendInfo {

    private String title;
    private AppReferMediaList appReferMediaList;

    public String getTitle() {
        return title;
    }

    public AppReferMediaList getAppReferMediaList() {
        return appReferMediaList;
    }
}
