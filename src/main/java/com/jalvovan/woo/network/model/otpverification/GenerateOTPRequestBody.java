/*
 * Write-only pair: countryCode and phoneNumber are set separately, and nothing checks that they
 * agree or that either is non-null.
 */
package com.jalvovan.woo.network.model.otpverification;

/**
 * Body of an OTP request: the dialling code and the full phone number.
 */
public class GenerateOTPRequestBody {

    private String countryCode;
    private String phoneNumber;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
