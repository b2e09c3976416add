/*
 * Holds one voucher or product entry as a plain serializable bean: each field is read and written
 * only through its own getter and setter, with no checks, so any value, including null, is stored
 * as given.
 */
package com.jalvovan.woo.model;

import java.io.Serializable;

public class WishZoneDto implements Serializable {
    private int count;
    private String productName;
    private String productType;
    private String redeemedOn;
    private String voucherPriceUnit;
    /**
     * Kept as an int, so it holds whole numbers only and is 0 when never set; the unit it is
     * counted in is held separately in voucherPriceUnit.
     */
    private int voucherFaceValue;
    private String code;
    /**
     * Serialized along with this object, so a non-null value whose class is not Serializable makes
     * writing the whole object fail.
     */
    private VoucherDetails voucherDetails;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRedeemedOn() {
        return redeemedOn;
    }

    public void setRedeemedOn(String redeemedOn) {
        this.redeemedOn = redeemedOn;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getVoucherPriceUnit() {
        return voucherPriceUnit;
    }

    public void setVoucherPriceUnit(String voucherPriceUnit) {
        this.voucherPriceUnit = voucherPriceUnit;
    }

    public int getVoucherFaceValue() {
        return voucherFaceValue;
    }

    public void setVoucherFaceValue(int voucherFaceValue) {
        this.voucherFaceValue = voucherFaceValue;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public VoucherDetails getVoucherDetails() {
        return voucherDetails;
    }

    public void setVoucherDetails(VoucherDetails voucherDetails) {
        this.voucherDetails = voucherDetails;
    }
}
