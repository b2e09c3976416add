package com.jalvovan.woo.listener;

import java.util.ArrayList;

/**
 * Callback after Updating Table in Realm
 */
public interface TableUpdateListener {
    public void onSuccess();

    public void onFailure();

    /**
     * Takes a raw ArrayList, so the compiler does not check the element type.
     */
    void onSuccessWithData(ArrayList matchArrayList);
}
