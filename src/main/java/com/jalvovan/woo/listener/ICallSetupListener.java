/*
 * Declares two no-argument callbacks: a login success and readiness to start a call.
 */
package com.jalvovan.woo.listener;

public interface ICallSetupListener {

    void agoraLoginSuccessfull();
    void setupReadyToInitiateCall();
}
