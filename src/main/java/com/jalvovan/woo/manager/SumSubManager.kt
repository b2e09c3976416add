/*
 * Drives an identity-verification flow built on SNSMobileSDK. getSumSubAccessToken stores the
 * listener and fetches a token for the current user from MeNetworkService. On success,
 * initializeSumSubSDK builds and launches the SDK with three handler lambdas and the saved locale.
 * The state handler maps SDK states to SumSubStatus values and reports most of them to the server
 * through updateSumsubStatus, whose reply is stored in shared preferences. Paths that end the flow
 * go through verificationDone, which dismisses the SDK and tells the listener, so
 * photoVerifyListener must be set before the SDK calls any handler.
 */
package com.jalvovan.woo.manager

import android.app.Activity
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.jalvovan.woo.WooApplication
import com.jalvovan.woo.listener.PhotoVerifyListener
import com.jalvovan.woo.model.SumSubStatus
import com.jalvovan.woo.network.DataResponseListener
import com.jalvovan.woo.network.model.ProfileVerificationStatusResponse
import com.jalvovan.woo.network.model.SumSubAcessToken
import com.jalvovan.woo.network.networkservice.me.MeNetworkService
import com.jalvovan.woo.utility.Logs
import com.jalvovan.woo.utility.SharedPreferenceUtil
import com.jalvovan.woo.utility.SharedPreferenceUtility
import java.util.Locale

object SumSubManager {
    const val TAG = "SumSubManager"
    /**
     * Replaced on every getSumSubAccessToken call, so the token-expiry handler and
     * verificationDone always report to the most recently supplied listener.
     */
    lateinit var photoVerifyListener : PhotoVerifyListener
    /**
     * Overwritten by each initializeSumSubSDK call; the handlers only ever dismiss the most
     * recently built instance.
     */
    lateinit var snsSdk: SNSMobileSDK.SDK

    /**
     * Passed to the builder together with the access token; on expiry it closes the current SDK
     * session and reports the expiry to the listener.
     */
    private val tokenExpirationHandler = object : TokenExpirationHandler {
        override fun onTokenExpired(): String {
            snsSdk?.dismiss()
            photoVerifyListener.tokenExpire()
            return ""
        }
    }

    /**
     * The new state arrives first and the previous one second; status starts as PENDING, so Ready,
     * every Failed subtype and unmatched states keep that value.
     */
    private val onSDKStateChangedHandler: (SNSSDKState, SNSSDKState) -> Unit =
        { newState, prevState ->
            Logs.d(TAG, "onSDKStateChangedHandler: $prevState -> $newState")
            var status: SumSubStatus = SumSubStatus.PENDING

            when (newState) {
                is SNSSDKState.Ready -> {
                    Logs.d(TAG, "SDK is ready")
                }
                is SNSSDKState.Failed -> {
                    // Each failure subtype is only logged here, leaving status at PENDING.
                    when (newState) {
                        is SNSSDKState.Failed.ApplicantNotFound -> {
                            Logs.e(TAG, newState.message)
                        }
                        is SNSSDKState.Failed.ApplicantMisconfigured -> {
                            Logs.e(TAG, newState.message)
                        }
                        is SNSSDKState.Failed.InitialLoadingFailed -> {
                            Logs.e(TAG, "${newState.exception?.message}Initial loading error")
                        }
                        is SNSSDKState.Failed.InvalidParameters -> {
                            Logs.e(TAG, newState.message)
                        }
                        is SNSSDKState.Failed.NetworkError -> {
                            Logs.e(TAG, "${newState.exception?.message}${newState.message}")
                        }
                        is SNSSDKState.Failed.Unauthorized -> {
                            Logs.e(TAG, "${newState.exception?.message}Invalid token or a token can't be refreshed by the SDK. Please, check your token expiration handler")
                        }
                        is SNSSDKState.Failed.Unknown -> {
                            Logs.e(TAG, "${newState.exception?.message}Unknown error")
                        }
                    }
                }
                is SNSSDKState.Initial -> {
                    // Initial and Incomplete both map to INITIATED, which the check below keeps
                    // from reaching the server.
                    status = SumSubStatus.INITIATED
                    Logs.d(TAG, "No verification steps are passed yet")
                }
                is SNSSDKState.Incomplete -> {
                    status = SumSubStatus.INITIATED
                    Logs.d(TAG, "Some but not all verification steps are passed over")
                }
                is SNSSDKState.Pending -> {
                    status = SumSubStatus.INPROCESS
                    Logs.d(TAG, "Verification is in pending state")
                }
                is SNSSDKState.FinallyRejected -> {
                    status = SumSubStatus.FAILURE
                    Logs.d(TAG, "Applicant has been finally rejected")
                }
                is SNSSDKState.TemporarilyDeclined -> {
                    // A temporary decline maps to RETRY, while a final rejection maps to FAILURE.
                    status = SumSubStatus.RETRY
                    Logs.d(TAG, "Applicant has been declined temporarily")
                }
                is SNSSDKState.Approved -> {
                    status = SumSubStatus.SUCCESS
                    Logs.d(TAG, "Applicant has been approved")
                }
                else -> {
                    Logs.d(TAG, "Unknown")
                }
            }
            // The server is not informed while no verification step has been completed, nor when
            // the SDK has only become ready
            if (status != SumSubStatus.INITIATED && newState !is SNSSDKState.Ready) {
                // The enum name is the string sent. For example, Approved sends "SUCCESS", a
                // Failed state sends "PENDING", and Initial or Incomplete send nothing.
                updateSumsubStatus(status.name)
            }
        }

    /**
     * Only logs the exception; it neither changes the reported status nor ends the flow.
     */
    private val onSDKErrorHandler: (SNSException) -> Unit = { e ->
        Logs.d(TAG, "The SDK throws an exception. Exception: $e")
        when (e) {
            is SNSException.Api -> Logs.d(TAG, "Api exception. " + e.description)
            is SNSException.Network -> Logs.d(TAG, e.message + " Network exception.")
            is SNSException.Unknown -> Logs.d(TAG, e.message + " Unknown exception.")
        }
    }

    /**
     * Only a successful termination ends the flow through verificationDone; an abnormal
     * termination is logged and the listener is not told from here.
     */
    private val onSDKCompletedHandler: (SNSCompletionResult, SNSSDKState) -> Unit =
        { it, snssdkState ->
            when (it) {
                is SNSCompletionResult.SuccessTermination -> {
                    Logs.d(TAG, "The SDK finished successfully")
                    verificationDone()
                }
                is SNSCompletionResult.AbnormalTermination -> {
                    Logs.e(
                        TAG,
                        "${it.exception?.message}The SDK got closed because of errors"
                    )
                }
            }
        }

    /**
     * The saved locale preference is used as the language of the Locale, and launch opens the SDK
     * right after build.
     */
    fun initializeSumSubSDK(activity: Activity, accessToken: String) {
        snsSdk = SNSMobileSDK.Builder(activity)
            .withAccessToken(accessToken, tokenExpirationHandler)
            .withHandlers(
                onSDKErrorHandler,
                onSDKStateChangedHandler,
                onSDKCompletedHandler
            ).withLocale(
                Locale(
                    SharedPreferenceUtil.getInstance()
                        .getSelectedLocaleFromPreference(activity)
                )
            )
            .build()
        snsSdk.launch()
    }

    /**
     * With doWeNeedToInitializeSDK false, the call stores the listener and fetches the token
     * without launching the SDK.
     */
    fun getSumSubAccessToken(activity: Activity, doWeNeedToInitializeSDK : Boolean = true, photoVerifyListener: PhotoVerifyListener) {
        this.photoVerifyListener = photoVerifyListener

        // The request is keyed by the stored user id. A null response, a null accessToken or a
        // failure leaves the SDK unlaunched and the listener uncalled.
        MeNetworkService.getInstance().getSumSubAccessToken(SharedPreferenceUtil.getInstance().getWooUserId(activity), object : DataResponseListener{
            override fun onSuccess(responseData: Any?) {
                if (responseData != null) {
                    val accessToken = (responseData as SumSubAcessToken).accessToken
                    if (doWeNeedToInitializeSDK) {
                        if (accessToken != null) {
                            initializeSumSubSDK(activity, accessToken)
                        }
                    }
                }
            }

            override fun onFailure(responseCode: Int, throwable: Any?, response: String?) {

            }

        })
    }

    /**
     * Takes the application context instead of an Activity, so the SDK handlers can call it
     * without holding a screen reference.
     */
    fun updateSumsubStatus(status: String) {
        MeNetworkService.getInstance().updateSumSubStatus(SharedPreferenceUtil.getInstance().getWooUserId(
            WooApplication.appContext), status, object : DataResponseListener{
            override fun onSuccess(responseData: Any?) {
                if (responseData != null) {
                    val response = responseData as ProfileVerificationStatusResponse
                    // Stores the server's profile-verification flag and status in preferences,
                    // overwriting earlier values.
                    SharedPreferenceUtility.getInstance().updateValueInPreference(WooApplication.appContext, "pref_woo", "sp_key_profile_verification_on", response.profileVerificationOn)
                    SharedPreferenceUtil.getInstance().updateProfileVerificationStatusInPreference(
                        WooApplication.appContext, response.profileVerificationStatus)
                }
                // Also reached with a null body, and onFailure does the same. Any server reply
                // therefore ends the flow, so every reported state change, including Pending,
                // dismisses the SDK.
                verificationDone()
            }

            override fun onFailure(responseCode: Int, throwable: Any?, response: String?) {
                verificationDone()
            }
        })
    }

    /**
     * Can run more than once per session, once from the completion handler and again after a
     * status update, so the listener may receive onPhotoVerifyDone repeatedly.
     */
    fun verificationDone() {
        snsSdk?.dismiss()
        if (photoVerifyListener != null) {
            photoVerifyListener?.onPhotoVerifyDone()
        }
    }
}
