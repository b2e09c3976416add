// Stand-in for Agora RTM's io.agora.rtm.SendMessageOptions (not served).
package io.agora.rtm;

/**
 * Holds no options in this stub; Agora RTM's class carries offline and historical messaging flags.
 */
public class SendMessageOptions {
}
