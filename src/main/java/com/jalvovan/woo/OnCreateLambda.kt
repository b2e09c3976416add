/*
 * Suspending startup step that creates the app's notification channels from
 * WooApplication.appContext; the scope argument is not used.
 */
package com.jalvovan.woo

import com.jalvovan.woo.utility.WooUtility

import kotlinx.coroutines.CoroutineScope

internal class OnCreateLambda : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        WooUtility.createNotificationChannels(WooApplication.appContext)
    }

}
