// Stand-in for the Paytm payment SDK's com.paytm.pgsdk.PaytmClientCertificate (not served).
package com.paytm.pgsdk;

public class PaytmClientCertificate {
}
