/*
 * Mutable holder for four Android resource ids describing a payment mode: a label, a second bottom
 * label, an icon and a discount text. PurchaseUtils fills one of these for each PaymentMode.
 */
package com.jalvovan.woo.activity.me.purchase;

public class PaymentData {
    /**
     * Each id is 0 until its setter is called. In PurchaseUtils, for example, the discount id is
     * set only for PAYTM.
     */
    private int paymentLabelResId;
    private int paymentLabelBottomResId;
    private int paymentResId;
    private int paymentDiscountResId;

    public int getPaymentLabelResId() {
        return paymentLabelResId;
    }

    public void setPaymentLabelResId(int paymentLabelResId) {
        this.paymentLabelResId = paymentLabelResId;
    }

    public int getPaymentLabelBottomResId() {
        return paymentLabelBottomResId;
    }

    public void setPaymentLabelBottomResId(int paymentLabelBottomResId) {
        this.paymentLabelBottomResId = paymentLabelBottomResId;
    }

    public int getPaymentResId() {
        return paymentResId;
    }

    public void setPaymentResId(int paymentResId) {
        this.paymentResId = paymentResId;
    }

    public int getPaymentDiscountResId() {
        return paymentDiscountResId;
    }

    public void setPaymentDiscountResId(int paymentDiscountResId) {
        this.paymentDiscountResId = paymentDiscountResId;
    }
}
