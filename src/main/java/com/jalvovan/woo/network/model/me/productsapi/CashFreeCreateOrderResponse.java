/*
 * Holds the values returned for a new CashFree order. Every field has only a getter, so the object
 * is read as received and its values are passed on one field at a time.
 */
package com.jalvovan.woo.network.model.me.productsapi;

/**
 * Order created for a CashFree payment: the payment SDK's input parameters, token and
 * environment.
 */
public class CashFreeCreateOrderResponse {

    private String appId;
    private String orderId;
    /**
     * A double, while orderCurrency gives the currency; a missing amount reads as 0.0, not null.
     */
    private double orderAmount;
    private String customerPhone;
    private String customerEmail;
    private String orderCurrency;
    /**
     * One string as received; no list format inside it is parsed here.
     */
    private String paymentModes;
    private String notifyUrl;
    private String cftoken;
    /**
     * Text as received; nothing here checks it against a fixed set of values.
     */
    private String env;

    public String getAppId() {
        return appId;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public String getPaymentModes() {
        return paymentModes;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getCftoken() {
        return cftoken;
    }

    public String getEnv() {
        return env;
    }
}
