/*
 * Passes an item position, padding, parent width and parent padding for sizing views.
 */
package com.jalvovan.woo.listener;

public interface IAdapterExpiredDashboardProfiles {
    void setViewDimens(int itemPosition, int padding, int parentWidth, int parentPadding);
}
