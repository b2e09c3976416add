/*
 * AppsFlyer callback that only logs. Each conversion or attribution entry becomes one debug line
 * under the tag LOG_TAG, and each failure logs its error message.
 */
package com.jalvovan.woo

import android.util.Log

import com.appsflyer.AppsFlyerConversionListener

class SetUpAppsflyerConversionListener : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
        // Each value is looked up again by its key; an empty map logs nothing.
        for (attrName in conversionData.keys) Log.d(
            "LOG_TAG",
            "attribute: $attrName = " + conversionData[attrName]
        )
    }

    override fun onConversionDataFail(errorMessage: String) {
        Log.d("LOG_TAG", "error getting conversion data: $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>) {
        for (attrName in attributionData.keys) Log.d(
            "LOG_TAG",
            "attribute: $attrName = " + attributionData[attrName]
        )
    }

    override fun onAttributionFailure(errorMessage: String) {
        Log.d("LOG_TAG", "error onAttributionFailure : $errorMessage")
    }

}
