// Stand-in for the identity-verification SDK's own screen (not served): SNSMobileSDK.SDK.launch() opens it.
// It holds the applicant status and loads over it the liveness step, the project's
// com.ixrevan.sns.prooface fragment, by its class name as the SDK loads a step's module; the step sends
// it back to the status through SNSAppListener. It verifies no one.
package com.ixrevan.sns.core.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.common.SNSAppListener

/**
 * Unlike the SDK's own screen, it loads no applicant data and reports no state change or
 * completion to the app; it only shows the launched SDK's current state and the liveness step.
 */
class SNSAppActivity : AppCompatActivity(), SNSAppListener {

    private lateinit var status: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdk = SNSMobileSDK.launched
        sdk?.screen = this
        status = TextView(this).apply { gravity = Gravity.CENTER; text = "Applicant status: ${sdk?.state}" }
        setContentView(status)
        if (savedInstanceState == null) {
            val step = supportFragmentManager.fragmentFactory.instantiate(classLoader, LIVENESS_STEP)
            supportFragmentManager.beginTransaction().add(android.R.id.content, step, LIVENESS_STEP).commitNow()
        }
        status.visibility = if (supportFragmentManager.findFragmentByTag(LIVENESS_STEP) == null) View.VISIBLE else View.INVISIBLE
    }

    override fun onMoveToApplicantStatusScreen(moveToStatus: Boolean) {
        if (moveToStatus) {
            supportFragmentManager.findFragmentByTag(LIVENESS_STEP)?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
            status.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        SNSMobileSDK.launched?.let { if (it.screen === this) it.screen = null }
        super.onDestroy()
    }

    private companion object {
        const val LIVENESS_STEP = "com.ixrevan.sns.prooface.presentation.SNSLiveness3dFaceFragment"
    }
}
