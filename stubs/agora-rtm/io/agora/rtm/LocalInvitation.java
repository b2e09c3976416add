// Stand-in for Agora RTM's io.agora.rtm.LocalInvitation (the calling SDK is not served): a call invitation
// this user sent; the app only passes it on.
package io.agora.rtm;

public interface LocalInvitation {
    String getCalleeId();
}
