/*
 * Realm-managed row with one setter per column, and getters for the bank name and logo URL.
 */
package com.jalvovan.woo.model.purchase;

import io.realm.RealmObject;

/**
 * Realm row of a debit card bank (schema added by migration 17). Field names are the
 * stored column names.
 */
public class DebitCard extends RealmObject {

    private String bankName;
    /**
     * A URL string, where CreditCard holds a drawable resource id.
     */
    private String logoUrl;
    /**
     * Has a setter but no getter in this class.
     */
    private boolean offerSubscription;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOfferSubscription(boolean offerSubscription) {
        this.offerSubscription = offerSubscription;
    }
}
