// Stand-in for the identity-verification SDK's entry point com.ixrevan.sns.core.SNSMobileSDK (not served;
// an identity-verification service is not rebuilt). launch() opens its screen (SNSAppActivity, with the
// liveness step) and moves it from Ready to Initial (no verification step passed) through the state
// handler; dismiss() closes the screen. It verifies no one.
package com.ixrevan.sns.core

import android.app.Activity
import android.content.Intent
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.presentation.SNSAppActivity
import java.util.Locale

object SNSMobileSDK {

    /** The SDK whose screen was opened last; its screen reads it. */
    internal var launched: SDK? = null

    class Builder(private val activity: Activity) {
        private var accessToken: String? = null
        private var tokenExpirationHandler: TokenExpirationHandler? = null
        private var onError: ((SNSException) -> Unit)? = null
        private var onStateChanged: ((SNSSDKState, SNSSDKState) -> Unit)? = null
        private var onCompleted: ((SNSCompletionResult, SNSSDKState) -> Unit)? = null
        private var locale: Locale = Locale.getDefault()

        fun withAccessToken(accessToken: String, onTokenExpiration: TokenExpirationHandler): Builder {
            this.accessToken = accessToken
            this.tokenExpirationHandler = onTokenExpiration
            return this
        }

        fun withHandlers(
            onError: ((SNSException) -> Unit)? = null,
            onStateChanged: ((SNSSDKState, SNSSDKState) -> Unit)? = null,
            onCompleted: ((SNSCompletionResult, SNSSDKState) -> Unit)? = null
        ): Builder {
            this.onError = onError
            this.onStateChanged = onStateChanged
            this.onCompleted = onCompleted
            return this
        }

        fun withLocale(locale: Locale): Builder {
            this.locale = locale
            return this
        }

        /**
         * build passes on neither onCompleted nor the token-expiration handler, and dismiss
         * changes no state. So this stub never reports completion and never asks for a new token,
         * while the real SDK calls onCompleted when its screen closes and calls the handler when
         * the token expires.
         */
        fun build(): SDK = SDK(activity, accessToken, locale, onError, onStateChanged)
    }

    class SDK internal constructor(
        val activity: Activity,
        val accessToken: String?,
        val locale: Locale,
        private val onError: ((SNSException) -> Unit)?,
        private val onStateChanged: ((SNSSDKState, SNSSDKState) -> Unit)?
    ) {
        var state: SNSSDKState = SNSSDKState.Ready
            private set
        var isLaunched = false
            private set
        internal var screen: Activity? = null

        fun launch() {
            if (accessToken.isNullOrEmpty()) {
                onError?.invoke(SNSException.Api("Access token is empty"))
                changeState(SNSSDKState.Failed.Unauthorized(null))
                return
            }
            isLaunched = true
            launched = this
            activity.startActivity(Intent(activity, SNSAppActivity::class.java))
            changeState(SNSSDKState.Initial)
        }

        fun dismiss() {
            isLaunched = false
            screen?.finish()
        }

        private fun changeState(newState: SNSSDKState) {
            val prev = state
            state = newState
            onStateChanged?.invoke(newState, prev)
        }
    }
}
