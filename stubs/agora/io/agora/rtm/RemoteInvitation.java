// Stand-in for Agora RTM's io.agora.rtm.RemoteInvitation (not served): a call invitation received from
// another user; the response goes back with a refusal.
package io.agora.rtm;

public class RemoteInvitation {
    private final String callerId;
    private final String channelId;
    private String response;
    final LocalInvitation local;
    final RtmClient caller;

    RemoteInvitation(RtmClient caller, LocalInvitation local) {
        this.caller = caller;
        this.local = local;
        callerId = caller.userId;
        channelId = local.getChannelId();
    }

    public String getCallerId() {
        return callerId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
