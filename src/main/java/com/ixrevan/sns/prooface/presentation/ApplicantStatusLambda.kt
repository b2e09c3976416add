/*
 * Clears the fragment's active dialog reference, then asks the hosting activity, cast to
 * SNSAppListener, to open the applicant status screen.
 */
package com.ixrevan.sns.prooface.presentation

import com.ixrevan.sns.core.common.SNSAppListener

internal class ApplicantStatusLambda(private val fragment: SNSLiveness3dFaceFragment) :
    () -> Unit {

    override fun invoke() {
        fragment.activeDialog = null
        (fragment.requireActivity() as SNSAppListener).onMoveToApplicantStatusScreen(true)
    }
}
