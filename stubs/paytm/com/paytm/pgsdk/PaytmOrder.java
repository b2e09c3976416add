// Stand-in for the Paytm payment SDK's com.paytm.pgsdk.PaytmOrder (not served): the order's parameters.
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

public class PaytmOrder {
    private final Map<String, String> params;

    public PaytmOrder(HashMap<String, String> params) {
        this.params = new HashMap<>(params);
    }

    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String custId) {
        params = new HashMap<>();
        params.put("ORDER_ID", orderId);
        params.put("MID", mid);
        params.put("TXN_TOKEN", txnToken);
        params.put("TXN_AMOUNT", amount);
        params.put("CUST_ID", custId);
    }

    public Map<String, String> getRequestParamMap() {
        return params;
    }
}
