/*
 * Holds a plan id, a coupon code and a discount flag as a plain value object that is not
 * Parcelable and checks none of its values.
 */
package com.jalvovan.woo.network.model.me.productsapi;

public class Notes {
    private String wooPlanId;
    private String coupon;
    /**
     * Defaults to false when never set.
     */
    private boolean nudgeDiscountFlag;

    public String getWooPlanId() {
        return wooPlanId;
    }

    public void setWooPlanId(String wooPlanId) {
        this.wooPlanId = wooPlanId;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public boolean isNudgeDiscountFlag() {
        return nudgeDiscountFlag;
    }

    public void setNudgeDiscountFlag(boolean nudgeDiscountFlag) {
        this.nudgeDiscountFlag = nudgeDiscountFlag;
    }
}
