// Stand-in for the identity-verification SDK's TokenExpirationHandler (not served): gives a new access token.
package com.ixrevan.sns.core.data.listener

interface TokenExpirationHandler {
    fun onTokenExpired(): String?
}
