// Stand-in for the identity-verification SDK's com.ixrevan.sns.core.common.SNSAppListener (not served):
// implemented by the activity that hosts the SDK's screens.
package com.ixrevan.sns.core.common

interface SNSAppListener {
    fun onMoveToApplicantStatusScreen(moveToStatus: Boolean)
}
