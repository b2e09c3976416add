/*
 * Runs as a TimerTask. On each run it starts a one-shot two-second Timer that fires
 * ProofFaceTimeoutTask on the view model, unless the view model already holds a timer.
 */
package com.ixrevan.sns.prooface.presentation;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public final class ProofFaceTimeoutScheduler extends TimerTask {

    public final ProofFaceViewModel owner;

    public ProofFaceTimeoutScheduler(ProofFaceViewModel viewModel) {
        super();
        this.owner = viewModel;
    }

    @Override
    public void run() {
        ProofFaceViewModel viewModel = this.owner;
        // Because the new timer is stored on the view model, later runs see it as non-null and
        // start no second timer.
        if (viewModel.timer == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            Timer timer = new Timer();
            timer.schedule(new ProofFaceTimeoutTask(viewModel), unit.toMillis(2L));
            viewModel.timer = timer;
        }
    }
}
