/*
 * Holds the liveness screen's timeout state and the stored choice about the settings dialog.
 * onFaceLost hands the whole view model to ProofFaceTimeoutScheduler; onFaceFound and onCleared
 * cancel timer and drop it, and onFaceFound also puts timeoutState back to Idle. timer and
 * timeoutState are @JvmField, so Java code reaches them as plain public fields, and
 * dontShowSettingsDialog runs in viewModelScope, which is cancelled when the view model is
 * cleared.
 */
package com.ixrevan.sns.prooface.presentation

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Timer

/**
 * State of the face-liveness screen: a face that stays out of the frame for two seconds turns
 * timeoutState to Expired (ProofFaceTimeoutScheduler starts the countdown once; seeing the face
 * again cancels it).
 */
class ProofFaceViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    var timer: Timer? = null

    @JvmField
    val timeoutState = MutableLiveData<TimeoutState>(TimeoutState.Idle)

    val preferences = Preferences(application)

    fun onFaceLost() {
        ProofFaceTimeoutScheduler(this).run()
    }

    /**
     * With no countdown running the null timer is skipped; setting Idle again still notifies
     * observers, which only react to Expired.
     */
    fun onFaceFound() {
        timer?.cancel()
        timer = null
        timeoutState.value = TimeoutState.Idle
    }

    fun dontShowSettingsDialog() {
        viewModelScope.launch(block = DontShowSettingsDialogLambda(this))
    }

    override fun onCleared() {
        timer?.cancel()
        timer = null
    }

    sealed class TimeoutState {
        object Idle : TimeoutState()
        object Expired : TimeoutState()
    }

    /**
     * The screen's stored choices.
     */
    class Preferences(context: Context) {
        /**
         * A private file named sns_prooface; this class only ever sets the flag to true, never
         * back.
         */
        private val prefs = context.getSharedPreferences("sns_prooface", Context.MODE_PRIVATE)

        val isDontShowSettingsDialog: Boolean
            get() = prefs.getBoolean(KEY_DONT_SHOW_SETTINGS_DIALOG, false)

        fun setDontShowSettingsDialog() {
            prefs.edit().putBoolean(KEY_DONT_SHOW_SETTINGS_DIALOG, true).apply()
        }

        private companion object {
            const val KEY_DONT_SHOW_SETTINGS_DIALOG = "dont_show_settings_dialog"
        }
    }
}
