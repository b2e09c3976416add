/*
 * When the two-second timer fires, this posts the Expired state to the view model's timeoutState
 * from the Timer's own background thread.
 */
package com.ixrevan.sns.prooface.presentation;

import java.util.TimerTask;

public final class ProofFaceTimeoutTask extends TimerTask {

    public final ProofFaceViewModel owner;

    public ProofFaceTimeoutTask(ProofFaceViewModel viewModel) {
        super();
        this.owner = viewModel;
    }

    @Override
    public void run() {
        this.owner.timeoutState.postValue(ProofFaceViewModel.TimeoutState.Expired.INSTANCE);
    }
}
