// Stand-in for Agora RTC's io.agora.rtc.IRtcEngineEventHandler (not served): channel events.
package io.agora.rtc;

/**
 * Only two of Agora's many callbacks.
 */
public abstract class IRtcEngineEventHandler {
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }
}
