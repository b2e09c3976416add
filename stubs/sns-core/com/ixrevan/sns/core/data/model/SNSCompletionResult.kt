// Stand-in for the identity-verification SDK's SNSCompletionResult (not served): how the SDK was closed.
package com.ixrevan.sns.core.data.model

sealed class SNSCompletionResult {
    object SuccessTermination : SNSCompletionResult()
    class AbnormalTermination(val exception: Exception? = null) : SNSCompletionResult()
}
