// Stand-in for the Paytm payment SDK's com.paytm.pgsdk.PaytmMerchant (not served): the checksum URLs.
package com.paytm.pgsdk;

public class PaytmMerchant {
    private final String checksumGenerationUrl;
    private final String checksumVerificationUrl;

    public PaytmMerchant(String checksumGenerationUrl, String checksumVerificationUrl) {
        this.checksumGenerationUrl = checksumGenerationUrl;
        this.checksumVerificationUrl = checksumVerificationUrl;
    }

    public String getChecksumGenerationUrl() {
        return checksumGenerationUrl;
    }

    public String getChecksumVerificationUrl() {
        return checksumVerificationUrl;
    }
}
