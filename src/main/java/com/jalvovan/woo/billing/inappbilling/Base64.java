/*
 * Encodes bytes to a single-line Base64 string through android.util.Base64 with NO_WRAP.
 */
package com.jalvovan.woo.billing.inappbilling;

/**
 * Standard Base64 (RFC 4648 alphabet, "=" padding, no line breaks), as the request token and the
 * billing code encode bytes.
 */
public class Base64 {

    public static String encode(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
