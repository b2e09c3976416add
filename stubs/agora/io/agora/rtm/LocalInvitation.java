// Stand-in for Agora RTM's io.agora.rtm.LocalInvitation (the calling SDK is not served): a call invitation
// this user sends, with the channel the call will use.
package io.agora.rtm;

public class LocalInvitation {
    private final String calleeId;
    private String channelId;
    RemoteInvitation remote;

    LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
