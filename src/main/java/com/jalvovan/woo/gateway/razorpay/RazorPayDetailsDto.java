/*
 * Two strings behind getters only; nothing in this class assigns them, so both stay null unless
 * filled from outside.
 */
package com.jalvovan.woo.gateway.razorpay;

/**
 * Phone number and email that prefill the RazorPay checkout.
 */
public class RazorPayDetailsDto {

    private String phoneNumber;
    private String email;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }
}
