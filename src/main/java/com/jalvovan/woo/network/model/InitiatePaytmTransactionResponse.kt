/*
 * Holds the fields returned when a Paytm transaction is initiated, including its token and URLs.
 */
package com.jalvovan.woo.network.model

data class InitiatePaytmTransactionResponse(
    val txnToken: String,
    val mId: String,
    val orderId: String,
    val amount: String,
    val callBackUrl: String,
    val paymentPageUrl: String
)
