// Stand-in for the Cashfree payment SDK's payment screen (not served; a payment service is not rebuilt):
// finishes at once with the order's result. It answers unpaid (txStatus CANCELLED) unless a test's own call
// (CFPaymentService.payNextOrderForTest) made this order payable: then txStatus SUCCESS with an empty
// signature (it signs nothing).
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CFPaymentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean paid = CFPaymentService.takePayableOrder();
        Intent result = new Intent();
        result.putExtra("orderId", getIntent().getStringExtra("orderId"));
        result.putExtra("orderAmount", getIntent().getStringExtra("orderAmount"));
        result.putExtra("txStatus", paid ? "SUCCESS" : "CANCELLED");
        if (paid) result.putExtra("signature", "");
        setResult(paid ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
