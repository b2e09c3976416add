/*
 * Carries two payment-sheet options, a list of options to remove and one method to pre-select,
 * with a readable toString for logging.
 */
package com.jalvovan.woo.network.model.purchase;

import java.util.Arrays;

public class RazorPayDto {

    private String[] removePaymentOptions;
    private String preSelectPaymentMethod;

    public String[] getRemovePaymentOptions() {
        return removePaymentOptions;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show up through
     * the getter.
     */
    public void setRemovePaymentOptions(String[] removePaymentOptions) {
        this.removePaymentOptions = removePaymentOptions;
    }

    public String getPreSelectPaymentMethod() {
        return preSelectPaymentMethod;
    }

    public void setPreSelectPaymentMethod(String preSelectPaymentMethod) {
        this.preSelectPaymentMethod = preSelectPaymentMethod;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array's contents, or "null" when the array was never set.
        return "RazorPayDto{" +
                "removePaymentOptions=" + Arrays.toString(removePaymentOptions) +
                ", preSelectPaymentMethod='" + preSelectPaymentMethod + '\'' +
                '}';
    }
}
