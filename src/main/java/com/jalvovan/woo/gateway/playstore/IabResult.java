/*
 * Builds the message once at construction from the given text and IabHelper.getResponseDesc, and
 * answers success only for code 0.
 */
package com.jalvovan.woo.gateway.playstore;

/**
 * The outcome of an in-app billing operation: the store's response code (0 is OK; the helper's own
 * codes are negative, -1005 being a purchase the user cancelled) and a message.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // A null or blank message falls back to the description alone; otherwise both are joined,
        // e.g. (0, "Success") gives "Success (response: 0:OK)".
        if (message == null || message.trim().length() == 0) {
            mMessage = IabHelper.getResponseDesc(response);
        } else {
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Only 0 counts, so 7 (already owned) is a failure even though launchPurchaseFlow hands back
     * the owned purchase with it.
     */
    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    public String toString() {
        return "IabResult: " + getMessage();
    }
}
