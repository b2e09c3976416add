// Stand-in for Agora RTM's io.agora.rtm.RtmCallManager (not served): call invitations between clients logged
// in within this process (see RtmClient); each side's RtmCallEventListener hears what the other did.
package io.agora.rtm;

public class RtmCallManager {
    private final RtmClient client;
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    /**
     * Every listener callback on both sides runs synchronously on the caller's thread before the
     * method returns, and an invitation never expires; Agora RTM reports them asynchronously and
     * fails an unanswered invitation after a timeout.
     */
    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmClient callee = RtmClient.peer(invitation.getCalleeId());
        if (client.userId == null) {
            callback.onFailure(new ErrorInfo(RtmClient.PEER_OFFLINE, "Not logged in"));
            return;
        }
        callback.onSuccess(null);
        if (callee == null || callee.callManager.listener == null) {
            notify(this, l -> l.onLocalInvitationFailure(invitation, RtmClient.PEER_OFFLINE));
            return;
        }
        invitation.remote = new RemoteInvitation(client, invitation);
        notify(this, l -> l.onLocalInvitationReceivedByPeer(invitation));
        notify(callee.callManager, l -> l.onRemoteInvitationReceived(invitation.remote));
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        callback.onSuccess(null);
        notify(this, l -> l.onLocalInvitationCanceled(invitation));
        RtmClient callee = RtmClient.peer(invitation.getCalleeId());
        if (callee != null && invitation.remote != null) {
            notify(callee.callManager, l -> l.onRemoteInvitationCanceled(invitation.remote));
        }
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        callback.onSuccess(null);
        notify(this, l -> l.onRemoteInvitationAccepted(invitation));
        notify(invitation.caller.callManager, l -> l.onLocalInvitationAccepted(invitation.local, invitation.getResponse()));
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        callback.onSuccess(null);
        notify(this, l -> l.onRemoteInvitationRefused(invitation));
        notify(invitation.caller.callManager, l -> l.onLocalInvitationRefused(invitation.local, invitation.getResponse()));
    }

    private interface Event {
        void on(RtmCallEventListener listener);
    }

    private static void notify(RtmCallManager manager, Event event) {
        if (manager.listener != null) {
            event.on(manager.listener);
        }
    }
}
