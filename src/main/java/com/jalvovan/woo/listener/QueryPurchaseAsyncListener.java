/*
 * Single callback delivering a purchase query's Inventory, its IabResult and an IabException from
 * the playstore gateway.
 */
package com.jalvovan.woo.listener;

import com.jalvovan.woo.gateway.playstore.IabException;
import com.jalvovan.woo.gateway.playstore.IabResult;
import com.jalvovan.woo.gateway.playstore.Inventory;

public interface QueryPurchaseAsyncListener {
    void onQueryPurchaseResponse(Inventory inventory, IabResult result, IabException e);
}
