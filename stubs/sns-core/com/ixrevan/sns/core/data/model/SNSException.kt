// Stand-in for the identity-verification SDK's SNSException (not served).
package com.ixrevan.sns.core.data.model

sealed class SNSException(message: String?) : Exception(message) {
    class Api(val description: String?) : SNSException(description)
    class Network(message: String?) : SNSException(message)
    class Unknown(message: String?) : SNSException(message)
}
