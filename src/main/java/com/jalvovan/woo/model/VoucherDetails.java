/*
 * Two strings behind getters. expireOn stays text and is never parsed into a date here, and
 * neither field has a setter.
 */
package com.jalvovan.woo.model;

import java.io.Serializable;

/**
 * Code and expiry of a WishZone voucher. Serializable, as WishZoneDto is and the voucher
 * screen gets it as an Intent extra.
 */
public class VoucherDetails implements Serializable {

    private String voucherCode;
    private String expireOn;

    public String getVoucherCode() {
        return voucherCode;
    }

    public String getExpireOn() {
        return expireOn;
    }
}
