/*
 * Suspending startup step that calls CometChat.init with the application context and the given app
 * settings. The result arrives later through the callback listener, so invoke returns before
 * success or failure is known. Both outcomes are logged under WooApplication.TAG.
 */
package com.jalvovan.woo

import android.util.Log

import com.cometchat.pro.core.AppSettings
import com.cometchat.pro.core.CometChat
import com.cometchat.pro.exceptions.CometChatException
import com.cometchat.pro.uikit.ui_settings.UIKitSettings

import kotlinx.coroutines.CoroutineScope

internal class CometChatInitLambda(private val appSettings: AppSettings) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        CometChat.init(
            WooApplication.mApplicationContext,
            "YOUR_COMETCHAT_APP_ID",
            appSettings,
            object : CometChat.CallbackListener<String>() {
                override fun onSuccess(successMessage: String) {
                    // Runs only after init succeeds, so the auth key and source are never set
                    // after a failed init.
                    UIKitSettings.setAuthKey("YOUR_COMETCHAT_AUTH_KEY")
                    CometChat.setSource("ui-kit", "android", "java")
                    Log.d(WooApplication.TAG, "CometChat Initialization completed successfully")
                }

                // A failure is only logged; nothing is retried or rethrown.
                override fun onError(e: CometChatException) {
                    Log.d(WooApplication.TAG, "CometChat Initialization failed with exception: " + e.message)
                }
            }
        )

    }

}
