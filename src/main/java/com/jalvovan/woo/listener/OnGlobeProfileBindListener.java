/*
 * Callback passing a flow string and a WooGlobeRealmProfile when that profile is bound.
 */
package com.jalvovan.woo.listener;

import com.jalvovan.woo.model.WooGlobeRealmProfile;

/**
 * Binds Profile WOO Globe
 */
public interface OnGlobeProfileBindListener {

    void onGlobeProfileBind(String flow, WooGlobeRealmProfile map);
}
