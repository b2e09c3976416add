/*
 * Callback passing a flow string and the Dashboard bound to a view.
 */
package com.jalvovan.woo.listener;

import com.jalvovan.woo.model.Dashboard;

public interface OnProfileViewBindListener {

    void onProfileBind(String flow, Dashboard dashboard);
}
