// Stand-in for Agora RTM's io.agora.rtm.RtmMessage (not served): a text message between two users.
package io.agora.rtm;

public class RtmMessage {
    private final String text;

    RtmMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
