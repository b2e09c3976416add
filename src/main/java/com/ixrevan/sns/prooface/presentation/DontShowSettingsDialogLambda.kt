/*
 * Suspending callback that calls setDontShowSettingsDialog on the view model's preferences; the
 * scope argument is not used.
 */
package com.ixrevan.sns.prooface.presentation

import kotlinx.coroutines.CoroutineScope

internal class DontShowSettingsDialogLambda(private val settingsHolder: ProofFaceViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        settingsHolder.preferences.setDontShowSettingsDialog()
    }
}
