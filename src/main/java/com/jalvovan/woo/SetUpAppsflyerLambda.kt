/*
 * Suspending startup step that configures the AppsFlyer singleton in a fixed order: init with the
 * key and the conversion listener, then start, then attach device identifier data. Each step
 * fetches the same instance again from AppsFlyerLib.getInstance() and uses
 * WooApplication.mApplicationContext.
 */
package com.jalvovan.woo

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.jalvovan.woo.utility.WooUtility

import kotlinx.coroutines.CoroutineScope

internal class SetUpAppsflyerLambda(private val conversionListener: AppsFlyerConversionListener) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        //Appsflyer initialization
        val afLib = AppsFlyerLib.getInstance()
        // Init comes before start, so the listener is registered when the SDK starts.
        afLib.init(
            "YOUR_APPSFLYER_DEV_KEY",
            conversionListener,
            WooApplication.mApplicationContext
        )
        val af = AppsFlyerLib.getInstance()
        af.start(WooApplication.mApplicationContext)
        val appsf = AppsFlyerLib.getInstance()
        // The IMEI and Android ID fields both get the value from WooUtility.getAndroidID.
        appsf.setImeiData(
            WooUtility.getAndroidID(WooApplication.mApplicationContext)
        )
        val appsfio = AppsFlyerLib.getInstance()
        appsfio.setAndroidIdData(
            WooUtility.getAndroidID(WooApplication.mApplicationContext)
        )
    }

}
