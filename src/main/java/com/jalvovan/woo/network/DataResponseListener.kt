/*
 * Callback contract for one request's outcome: a success payload, or failure details.
 */
package com.jalvovan.woo.network

interface DataResponseListener {

    fun onSuccess(responseData: Any?)

    fun onFailure(responseCode: Int, throwable: Any?, response: String?)
}
