// Stand-in for the identity-verification SDK's SNSSDKState (not served): the states the app tells apart.
package com.ixrevan.sns.core.data.model

sealed class SNSSDKState {
    object Ready : SNSSDKState()
    object Initial : SNSSDKState()
    object Incomplete : SNSSDKState()
    object Pending : SNSSDKState()
    object FinallyRejected : SNSSDKState()
    object TemporarilyDeclined : SNSSDKState()
    object Approved : SNSSDKState()

    sealed class Failed(val message: String, val exception: Exception? = null) : SNSSDKState() {
        class ApplicantNotFound(message: String) : Failed(message)
        class ApplicantMisconfigured(message: String) : Failed(message)
        class InitialLoadingFailed(exception: Exception?) : Failed("Initial loading failed", exception)
        class InvalidParameters(message: String) : Failed(message)
        class NetworkError(message: String, exception: Exception?) : Failed(message, exception)
        class Unauthorized(exception: Exception?) : Failed("Unauthorized", exception)
        class Unknown(exception: Exception?) : Failed("Unknown", exception)
    }

    override fun toString(): String = javaClass.simpleName
}
