/*
 * Carries the action URL returned after a Paytm transaction is processed.
 */
package com.jalvovan.woo.network.model

data class ProcessPaytmTransactionResponse(val actionUrl: String)
