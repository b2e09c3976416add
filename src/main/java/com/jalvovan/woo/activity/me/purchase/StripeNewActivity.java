/*
 * The screen checks for the product extra, shows the loader and asks PurchaseController for a
 * client secret for the product's plan. Every path ends in finishWithFailure, so the caller always
 * gets RESULT_PAYMENT_FAILED with an error code and message. A missing product gives code 0 and no
 * message, and a server failure passes its own code and message through. A successful reply is
 * logged and then answered with code 400 and the Stripe transaction error string.
 */
package com.jalvovan.woo.activity.me.purchase;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.controller.PurchaseController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.network.model.purchase.ClientSecretResponse;
import com.jalvovan.woo.utility.Logs;

/**
 * The card payment screen of Stripe for "intent_key_woo_product". It asks the server for the
 * payment's client secret; the card entry and charge belong to Stripe's payment SDK, a payment
 * service that is not rebuilt here, so no charge can be made: the screen answers unpaid, with
 * result 224 (failure) and "intent_key_error_code" / "intent_key_error_message".
 */
public class StripeNewActivity extends BaseActivity {

    private static final String TAG = StripeNewActivity.class.getSimpleName();
    public static final int RESULT_PAYMENT_FAILED = 224;

    private WooProductDto mWooProductDto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_stripe);
        isRestrictedToShowFreeTrialPopUp = true;
        mWooProductDto = getIntent().getParcelableExtra("intent_key_woo_product");
        // Without a product there is no plan to ask about, so the screen returns at once with code
        // 0 and a null message, before the loader is shown.
        if (mWooProductDto == null) {
            finishWithFailure(0, null);
            return;
        }
        wooLoader.show();
        // The secret is asked for the product's plan; the service sends this value as planId.
        PurchaseController.getInstance(this).getClientSecret(mWooProductDto.getPlanId(), new DataResponseListener() {
            @Override
            public void onSuccess(Object result) {
                wooLoader.hide();
                // Any other result type is treated as null; only the log line differs, and the
                // outcome is the same failure either way.
                ClientSecretResponse response = result instanceof ClientSecretResponse ? (ClientSecretResponse) result : null;
                Logs.d(TAG, "Payment intent: " + (response != null ? response.getPaymentIntentId() : null));
                // The charge itself needs Stripe's payment sheet, which is not available.
                finishWithFailure(400, getString(R.string.error_message_stripe_transaction));
            }

            @Override
            public void onFailure(int errorCode, Object data, String errorMessage) {
                wooLoader.hide();
                finishWithFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * Every exit of this screen goes through here, so callers can rely on result 224 and can read
     * both extras; errorMessage may be null.
     */
    private void finishWithFailure(int errorCode, String errorMessage) {
        Intent data = new Intent();
        data.putExtra("intent_key_error_code", errorCode);
        data.putExtra("intent_key_error_message", errorMessage);
        setResult(RESULT_PAYMENT_FAILED, data);
        finish();
    }
}
