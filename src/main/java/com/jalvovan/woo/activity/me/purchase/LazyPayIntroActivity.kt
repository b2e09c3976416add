/*
 * Runs a three-step pay-later subscription flow on one screen. It creates a subscription for the
 * plan passed in the intent, validates it with a 4-digit OTP, then reports the payment to the
 * server and finishes. The binding's main, OTP and success layouts are toggled so only the current
 * step shows. Values carried between steps live in the lateinit fields, so the steps must run in
 * that order: each later step reads fields that only earlier responses assign.
 */
package com.jalvovan.woo.activity.me.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import com.jalvovan.woo.R
import com.jalvovan.woo.WooApplication
import com.jalvovan.woo.controller.PurchaseController
import com.jalvovan.woo.databinding.ActivityLazypayIntroBinding
import com.jalvovan.woo.network.DataResponseListener
import com.jalvovan.woo.network.model.purchase.LazyPaySubscriptionResponse
import com.jalvovan.woo.utility.Logs
import com.jalvovan.woo.utility.SharedPreferenceUtil

class LazyPayIntroActivity : PurchaseBaseActivity(), View.OnClickListener {

    private val TAG = "LazyPayIntroActivity"
    private lateinit var binding: ActivityLazypayIntroBinding
    /**
     * planId and purchaseType are assigned in extractDataFromBundle during onCreate. Every later
     * network call reads them.
     */
    private lateinit var planId : String
    private lateinit var purchaseType : String
    /**
     * Assigned only when a validation response carries a transaction id.
     * sendTokenToServerForPurchase reads it.
     */
    private lateinit var transactionId : String
    /**
     * Assigned when initiation returns a non-null id, and validateSubscription reads it. Verifying
     * an OTP therefore depends on a successful initiation first.
     */
    private lateinit var subscriptionId : String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_lazypay_intro)
        binding.btnConfirmOtp.setOnClickListener{
            initiateSubscription()
        }
        // Running this after the listeners are attached still works, because clicks are dispatched
        // only after onCreate returns.
        extractDataFromBundle()
        binding.btnVerifyOTP.setOnClickListener{
            val otp = binding.otpTextView.otp
            // Only a complete 4-digit OTP is sent for validation
            if(otp != null && otp.length == 4){
                validateSubscription(otp)
            }
        }

    }
    private fun extractDataFromBundle() {

        // The !! throws NullPointerException if either extra is missing, so the launching screen
        // must supply both keys.
        planId = intent.getStringExtra("intent_key_woo_product_plan_id")!!
        purchaseType = intent.getStringExtra("intent_key_woo_product_purchase_type")!!

    }
    fun initiateSubscription() {
        showLoader()
        val purchaseController = PurchaseController.getInstance(this)
        purchaseController.initiateSubscriptionLazypay(
            planId,
            object : DataResponseListener {
                override fun onSuccess(responseData: Any?) {
                    // The cast assumes the controller returns this response type; any other type
                    // throws ClassCastException.
                    val subscription =
                        responseData as LazyPaySubscriptionResponse
                    // The view moves to OTP entry only when an id came back. Otherwise the loader
                    // is hidden and the main layout stays, so the user can tap confirm again.
                    if(subscription.subscriptionId !=null){
                        binding.llMainLayout.visibility = View.GONE
                        binding.otpLayout.visibility = View.VISIBLE
                        binding.successLayout.visibility = View.GONE
                        subscriptionId = subscription.subscriptionId!!
                        WooApplication.sendFirebaseEvent("lazypay_subscription_created")
                        WooApplication.logEventsOnMixPanel("lazypay_subscription_created")
                    }else{
                        Log.v(TAG,"NO subscriptionId")
                    }
                    hideLoader()

                }

                override fun onFailure(
                    responseCode: Int,
                    throwable: Any?,
                    response: String?
                ) {

                    Logs.d(TAG,"responseCode : "+responseCode)
                    Logs.d(TAG,"response : "+response)
                    // The main layout stays visible after a failure, so initiation can be retried.
                    Toast.makeText(this@LazyPayIntroActivity,getString(R.string.monetisation_gateway_error),Toast.LENGTH_LONG).show()
                    hideLoader()
                }
            })
    }

    fun validateSubscription(otp: String) {
        showLoader()

        val purchaseController = PurchaseController.getInstance(this)
        purchaseController.validateSubscriptionLazypay(
            otp,subscriptionId,
            object : DataResponseListener {
                override fun onSuccess(responseData: Any?) {
                    // Both ids are optional in the validation response. A missing one leaves the
                    // earlier subscriptionId unchanged and transactionId unassigned.
                    val subscription = responseData as LazyPaySubscriptionResponse
                    if(subscription.subscriptionId != null) {
                        subscriptionId = subscription.subscriptionId!!
                    }
                    if(subscription.transactionId != null){
                        transactionId = subscription.transactionId!!
                    }
                    // The success layout is shown before the server is told about the purchase.
                    // The result and finish depend on that later call.
                    binding.llMainLayout.visibility = View.GONE
                    binding.otpLayout.visibility = View.GONE
                    binding.successLayout.visibility = View.VISIBLE
                    WooApplication.sendFirebaseEvent("lazypay_otp_validated")
                    WooApplication.logEventsOnMixPanel("lazypay_otp_validated")
                    sendTokenToServerForPurchase()
                    hideLoader()

                }

                override fun onFailure(
                    responseCode: Int,
                    throwable: Any?,
                    response: String?
                ) {

                    Logs.d(TAG,"responseCode : "+responseCode)
                    Logs.d(TAG,"response : "+response)
                    hideLoader()
                    // The OTP layout stays visible on a mismatch, so another code can be entered
                    // and verified.
                    Toast.makeText(this@LazyPayIntroActivity,getString(R.string.otp_does_not_match),Toast.LENGTH_LONG).show()

                }
            })
    }

    private fun sendTokenToServerForPurchase() {
        showLoader()
        val activityContext = this
        val purchaseController = PurchaseController.getInstance(this)
        // Arguments are positional: gateway "LAZYPAY", two 0.0 amounts, currency "INR" and the
        // subscription id. The nulls and flags are passed through as shown.
        purchaseController.updateServerAboutSuccessfulPaymentForSelectedProduct(
            activityContext,
            SharedPreferenceUtil.getInstance().getWooUserId(this),
            purchaseType,
            planId,
            transactionId,
            null,
            "LAZYPAY",
            0.0,
            0.0,
            "INR",
            subscriptionId,
            null,"",
            null,false,null,false,null,
            object : DataResponseListener {
                override fun onSuccess(responseData: Any?) {
                    wooLoader.hide()
                    // RESULT_OK followed by finish hands control back to the screen that launched
                    // this one.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onFailure(
                    responseCode: Int,
                    throwable: Any?,
                    response: String?
                ) {
                    Logs.d(TAG, "responseCode : " + responseCode)
                    Logs.d(TAG, "response : " + response)
                    wooLoader.hide()
                    val failureIntent = Intent()
                    failureIntent.putExtra("intent_key_error_code", responseCode)
                    if (response != null) {
                        failureIntent.putExtra("intent_key_error_message", response)
                    }
                    // Result code 224 carries the numeric error code and, when present, the server
                    // message as extras. This callback does not call finish.
                    setResult(224, failureIntent)
                }
            })
    }
    /**
     * showLoader and hideLoader wrap wooLoader so each network call can pair a show with a hide.
     */
    fun showLoader() {
        wooLoader.show()
    }

    fun hideLoader() {
        wooLoader.hide()
    }

    /**
     * Defers to default back handling, so the caller receives whatever result was last set, if
     * any.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

}
