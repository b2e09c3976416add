// Stand-in for the Cashfree payment SDK's payment screen (not served; a payment service is not rebuilt):
// finishes at once with the order's result txStatus CANCELLED; it never pays.
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CFPaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("orderId", getIntent().getStringExtra("orderId"));
        result.putExtra("orderAmount", getIntent().getStringExtra("orderAmount"));
        result.putExtra("txStatus", "CANCELLED");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
