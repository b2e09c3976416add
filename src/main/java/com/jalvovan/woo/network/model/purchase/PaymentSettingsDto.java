/*
 * Pairs a current state string with an end time stored as a long named for the epoch.
 * PurchaseWooPlusDto holds one of these as its paymentSettingsDto.
 */
package com.jalvovan.woo.network.model.purchase;

public class PaymentSettingsDto {
    private String currentState;

    private long epochEndTime;

    public String getCurrentState() {
        return currentState;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public long getEpochEndTime() {
        return epochEndTime;
    }

    public void setEpochEndTime(long epochEndTime) {
        this.epochEndTime = epochEndTime;
    }
}
