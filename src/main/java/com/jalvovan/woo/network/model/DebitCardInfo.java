/*
 * Only getters are declared, so once the object exists its two values stay as received.
 */
package com.jalvovan.woo.network.model;

/**
 * One bank from the debit card lists; MeController stores it as a DebitCard row.
 */
public class DebitCardInfo {

    private String bankName;
    private String bankLogo;

    public String getBankName() {
        return bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }
}
