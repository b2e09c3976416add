/*
 * Data holder for a credits response: an amount, coupon, plan expiry time, joining-bonus flag,
 * price unit, product identifiers and a list of credit plans, each behind a getter and setter with
 * no validation. Setters store the given array and list references directly and getters return
 * those same references, so callers share them.
 */
package com.jalvovan.woo.network;

import java.util.ArrayList;
import java.util.Arrays;

public class WooCreditsDto {

    private String nonRenewingChannel;
    private int amount;
    private String coupon;
    private long planExpiryTime;
    private boolean isJoiningBonusExpired;
    private String priceUnit;
    private String[] products;
    private ArrayList<WooCreditProductDto> wooCreditPlans;

    public String getNonRenewingChannel() {
        return nonRenewingChannel;
    }

    public void setNonRenewingChannel(String nonRenewingChannel) {
        this.nonRenewingChannel = nonRenewingChannel;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public long getPlanExpiryTime() {
        return planExpiryTime;
    }

    public void setPlanExpiryTime(long planExpiryTime) {
        this.planExpiryTime = planExpiryTime;
    }

    public boolean isJoiningBonusExpired() {
        return isJoiningBonusExpired;
    }

    public void setJoiningBonusExpired(boolean joiningBonusExpired) {
        isJoiningBonusExpired = joiningBonusExpired;
    }

    public String[] getProducts() {
        return products;
    }

    public void setProducts(String[] products) {
        this.products = products;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public ArrayList<WooCreditProductDto> getWooCreditPlans() {
        return wooCreditPlans;
    }

    public void setWooCreditPlans(ArrayList<WooCreditProductDto> wooCreditPlans) {
        this.wooCreditPlans = wooCreditPlans;
    }

    /**
     * Omits nonRenewingChannel and wooCreditPlans; products is printed element by element through
     * Arrays.toString, or as "null" when unset.
     */
    @Override
    public String toString() {
        return "WooCreditsDto{" +
                "amount=" + amount +
                ", coupon='" + coupon + '\'' +
                ", planExpiryTime=" + planExpiryTime +
                ", isJoiningBonusExpired=" + isJoiningBonusExpired +
                ", priceUnit='" + priceUnit + '\'' +
                ", products=" + Arrays.toString(products) +
                '}';
    }
}
