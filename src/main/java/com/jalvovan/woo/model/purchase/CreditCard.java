/*
 * Mutable holder filled through setters, with a getter for each field.
 */
package com.jalvovan.woo.model.purchase;

/**
 * One popular credit card of the card picker; the logo is a drawable id, 0 for none.
 */
public class CreditCard {

    private String bankName;
    /**
     * An int resource id, unlike DebitCard's logoUrl; left unset it stays 0, the no-logo value.
     */
    private int logoResId;
    /**
     * Defaults to false until setOfferSubscription is called.
     */
    private boolean offerSubscription;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public boolean isOfferSubscription() {
        return offerSubscription;
    }

    public void setOfferSubscription(boolean offerSubscription) {
        this.offerSubscription = offerSubscription;
    }
}
