// Stand-in for CometChat Pro's com.cometchat.pro.helpers.CometChatHelper (the SDK is not served): turns a
// message's JSON (as a push payload carries it) back into a TextMessage or MediaMessage.
package com.cometchat.pro.helpers;

import com.cometchat.pro.constants.CometChatConstants;
import com.cometchat.pro.models.BaseMessage;
import com.cometchat.pro.models.MediaMessage;
import com.cometchat.pro.models.TextMessage;
import com.cometchat.pro.models.User;

import org.json.JSONObject;

public class CometChatHelper {

    /**
     * Reads {"id", "receiver", "receiverType", "type", "sentAt", "sender": {"uid", "name", "avatar",
     * "status"} or a uid, "data": {"text", "url", "metadata"}}.
     */
    public static BaseMessage processMessage(JSONObject json) {
        String receiver = json.optString("receiver", null);
        String receiverType = json.optString("receiverType", CometChatConstants.RECEIVER_TYPE_USER);
        String type = json.optString("type", CometChatConstants.MESSAGE_TYPE_TEXT);
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = new JSONObject();
        }
        BaseMessage message;
        // Every type other than text becomes a MediaMessage here, and the message category is
        // never read; the SDK also builds other kinds, such as custom or action messages.
        if (CometChatConstants.MESSAGE_TYPE_TEXT.equals(type)) {
            message = new TextMessage(receiver, data.optString("text", null), receiverType);
        } else {
            MediaMessage media = new MediaMessage(receiver, null, type, receiverType);
            media.setUrl(data.optString("url", null));
            message = media;
        }
        message.setId(json.optInt("id"));
        message.setSentAt(json.optLong("sentAt"));
        message.setMetadata(data.optJSONObject("metadata"));
        JSONObject sender = json.optJSONObject("sender");
        User user;
        if (sender != null) {
            user = new User(sender.optString("uid", null), sender.optString("name", null));
            user.setAvatar(sender.optString("avatar", null));
            user.setStatus(sender.optString("status", user.getStatus()));
        } else {
            String uid = json.optString("sender", null);
            user = uid != null ? new User(uid, uid) : null;
        }
        message.setSender(user);
        return message;
    }
}
