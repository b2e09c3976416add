// Stand-in for the Truecaller SDK's com.truecaller.android.sdk.TrueProfile (not served): the signed profile
// a Truecaller sign-in shares.
package com.truecaller.android.sdk;

/**
 * The SDK's profile also carries name and phone fields.
 */
public class TrueProfile {
    public String countryCode;
    public String payload;
    public String signature;
    public String signatureAlgorithm;
    public String requestNonce;
}
