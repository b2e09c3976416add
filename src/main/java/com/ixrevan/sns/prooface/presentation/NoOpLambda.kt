/*
 * Singleton callback whose invoke does nothing, usable wherever a () -> Unit is expected.
 */
package com.ixrevan.sns.prooface.presentation

internal object NoOpLambda :
    () -> Unit {

    override fun invoke() {
    }
}
