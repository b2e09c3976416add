package com.jalvovan.woo.listener;

/**
 * Listens to DB Transaction Callbacks
 */
public interface OnDbTransactionStateListener {

    /**
     * Neither callback carries a cause, so a failure gives no error detail.
     */
    void onDbTransactionSuccess();
    void onDbTransactionFailed();
}
