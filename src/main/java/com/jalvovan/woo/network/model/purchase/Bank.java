/*
 * Mutable pair with getters and setters; unlike DebitCardInfo, which holds the same two fields,
 * these can be changed after receipt.
 */
package com.jalvovan.woo.network.model.purchase;

/**
 * One bank row of a payment channel: its name and logo URL.
 */
public class Bank {

    private String bankName;
    private String bankLogo;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }
}
