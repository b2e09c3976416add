/*
 * The caller sets both fields and this class never reads them; either stays null if its setter is
 * skipped.
 */
package com.jalvovan.woo.network.model.otpverification;

/**
 * Body of an OTP check: the code typed and the token from the OTP request.
 */
public class VerifyOTPRequestBody {

    private String otp;
    private String accessToken;

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
