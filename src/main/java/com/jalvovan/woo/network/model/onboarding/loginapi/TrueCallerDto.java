/*
 * Four setters and no getters: the caller copies each part of the signed profile in, and the class
 * never reads them back.
 */
package com.jalvovan.woo.network.model.onboarding.loginapi;

/**
 * Signed Truecaller profile for a TRUE_CALLER login or a phone number verification.
 */
public class TrueCallerDto {

    private String payload;
    private String signature;
    private String signatureAlgorithm;
    /**
     * Stays null unless it is set, like the other three fields.
     */
    private String requestNonce;

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSignatureAlgorithm(String signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public void setRequestNonce(String requestNonce) {
        this.requestNonce = requestNonce;
    }
}
