/*
 * Holds a subscription's id, its numeric reference id and its status text, with no parsing or
 * checks on any value.
 */
package com.jalvovan.woo.network.model.me.productsapi;

public class CashFreeSubscriptionStatus {

    private String subId;
    /**
     * An int, so it reads as 0 when never set.
     */
    private int subRefId;
    private String status;

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public int getSubRefId() {
        return subRefId;
    }

    public void setSubRefId(int subRefId) {
        this.subRefId = subRefId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Quotes the two string fields so empty text stays visible, and null prints as 'null'.
        return "CashFreeSubscriptionStatus{" +
                "subId='" + subId + '\'' +
                ", subRefId=" + subRefId +
                ", status='" + status + '\'' +
                '}';
    }
}
