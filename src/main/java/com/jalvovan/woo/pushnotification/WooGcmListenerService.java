/*
 * Receives push messages from the GCM listener and turns them into local notifications.
 * onMessageReceived copies the whole bundle into an Intent and hands it to handleNotification.
 * handleNotification acts only when a non-empty Woo user id is stored. Payloads with a
 * "layer-push-message" or "layer" key become incoming-message notifications built here. Any other
 * payload passes its "JSON" string to WooUtility.extractDataForNotification.
 */
package com.jalvovan.woo.pushnotification;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import org.json.JSONObject;

public class WooGcmListenerService extends GcmListenerService {

    private static final String TAG = "WooGcmListenerService";

    @Override
    public void onMessageReceived(final String from, final Bundle bundle) {
        Logs.d("TEST","Push Received...");
        Log.v(">>>>>>>>>>>>>>>>>>>>>","GCM");
        String message = bundle.getString("message");
        Logs.d("FROM: ", from);
        Logs.d("MESSAGE: ", message);

        // The Intent only carries the bundle as extras so that handleNotification and
        // extractDataForNotification can read the same data through one object.
        Intent pushintent = new Intent();
        pushintent.putExtras(bundle);
        if (bundle != null) {
            Object object = bundle.get("_p");
            if (object != null) {
                object.toString();
            }
            handleNotification(pushintent);
        }
    }

    private void handleNotification(Intent pushintent) {
        Bundle data = pushintent.getExtras();
        String myUserId = SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext());
        // Pushes that arrive while no user id is stored, such as after logout, are dropped without
        // a notification.
        if (data != null&&myUserId!=null&&myUserId.length() != 0) {
            if ((data.containsKey("layer-push-message") || data.containsKey("layer"))) {
                String message = null, sound = null, conversationId = null;
                message = data.containsKey("layer-push-message") ? data.getString("layer-push-message") : null;
                // When both keys are present, "alert" wins over "layer-push-message".
                if (data.containsKey("alert")) {
                    message = data.getString("alert");
                }
                if (data.containsKey("layer")) {
                    try {
                        String layer = data.getString("layer");
                        JSONObject reader = new JSONObject(layer);
                        conversationId = reader.optString("conversation_identifier");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                sound = data.containsKey("layer-push-sound") ? data.getString("layer-push-sound") : null;
                // A push with a conversation id but no message text produces no notification.
                if (message == null)
                    return;

                NotificationData notificationData = new NotificationData();
                notificationData.setType(EnumUtility.NotificationType.INCOMING_MESSAGE);
                notificationData.setSoundType(sound);
                notificationData.setConversationId(conversationId == null ? "" : conversationId);
                notificationData.setMessage(message);
                WooUtility.generateNotification(this, notificationData);
            } else {
                String json = data.getString("JSON");
                // Exact text match: a payload containing "IMPL":"FCM" with no spaces around the
                // colon is not shown here. A push without JSON is handed on as an unknown type.
                if (json == null || !json.contains("\"IMPL\":\"FCM\"")) {
                    WooUtility.extractDataForNotification(this, pushintent, json, false, false);
                }
            }
        }
    }
}
