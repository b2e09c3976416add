/*
 * A Firebase messaging service that handles push token refreshes and incoming messages. onNewToken
 * hands the token to AppsFlyer, caches it and sends it to the server only when it changed, and
 * registers it with CometChat every time. onMessageReceived drops AppsFlyer uninstall-tracking
 * pushes. For data messages it first tries to read the "message" entry as a CometChat chat message
 * and shows a chat notification. Otherwise it copies the JSON, sound and message entries into a
 * Bundle, and handleNotification passes the JSON entry on to WooUtility when a user id is stored.
 * The count field is kept across calls and gives chat summary notifications their ids.
 */
package com.jalvovan.woo.pushnotification;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.appsflyer.AppsFlyerLib;
import com.cometchat.pro.core.CometChat;
import com.cometchat.pro.exceptions.CometChatException;
import com.cometchat.pro.helpers.CometChatHelper;
import com.cometchat.pro.models.BaseMessage;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.networkservice.onboarding.OnBoardingNetworkService;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WooFCMPushReceiver extends FirebaseMessagingService {

    private static final String TAG = "WooFCMPushReceiver";

    public WooFCMPushReceiver() {
    }

    /**
     * Copies only the keys JSON, sound and message, and only those with non-null values, into the
     * given bundle and returns that same bundle. For example, data containing only "sound" yields
     * a bundle with just "sound".
     */
    private Bundle parseNotificationContent(RemoteMessage remoteMessage, Bundle result) {

        String JSON = remoteMessage.getData().get("JSON");
        String sound = remoteMessage.getData().get("sound");
        String message = remoteMessage.getData().get("message");

        if (JSON != null) {
            result.putString("JSON", JSON);
        }

        if (sound != null) {
            result.putString("sound", sound);
        }

        if (message != null) {
            result.putString("message", message);
        }

        return result;
    }

    /**
     * A missing cached token counts as a change. The comparison ignores case, so tokens that
     * differ only in letter case are treated as the same.
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // The AppsFlyer uninstall token is updated on every refresh, even when the token is
        // unchanged.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
        boolean isSendTokenRequired = false;
        String pushToken = SharedPreferenceUtil.getInstance().getFirebasePushToken(getBaseContext());
        if (pushToken == null) {
            SharedPreferenceUtil.getInstance().updateFirebasePushToken(getBaseContext(), s);
            isSendTokenRequired = true;
        } else if (!pushToken.equalsIgnoreCase(s)) {
            SharedPreferenceUtil.getInstance().updateFirebasePushToken(getBaseContext(), s);
            isSendTokenRequired = true;
        }

        if (isSendTokenRequired) {
            // sendRegistrationToServer reads the token back from preferences, so the cache must be
            // updated before this call.
            sendRegistrationToServer();
        }

        // Runs on every refresh, whether or not the token changed, and also reads the token from
        // preferences.
        updateFirebaseTokenOnChatComet();

    }


    /**
     * An instance field that persists between messages on this service object. showNotifcation
     * uses it as the summary notification id and increments it after each use.
     */
    int count = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.v("TEST",
                "Push Received...");

        Log.v(">>>>>>>>>>>>>>>>>>>>>", "FCM");
        Intent localIntent = new Intent();
        Bundle results = new Bundle();

        // AppsFlyer uninstall-tracking pushes are silent
        if (remoteMessage.getData().containsKey("af-uinstall-tracking"))
            return;

        // Reached only for non-empty data. Empty data falls to the else branch, which builds a
        // default payload from the notification section instead.
        if (remoteMessage.getData() != null && !remoteMessage.getData().isEmpty() && remoteMessage.getData().size() > 0) {

          /*
        * Check if the message is a chat message
        * */

            try {
                // If "message" is missing or is not valid JSON, a JSONException is thrown here,
                // and control falls through to the generic handling below.
                JSONObject jsonRemoteMessage = new JSONObject(remoteMessage.getData());
                // This parsed object supplies the "title" and "alert" strings that showNotifcation
                // uses as the notification text.
                JSONObject jsonJsonMessage = new JSONObject(jsonRemoteMessage.getString("message"));

                /*
                * Parsing the apns JSON to convert to BaseMessage
                * */
                BaseMessage cometChatMessage = CometChatHelper.processMessage(new JSONObject(remoteMessage.getData().get("message")));

                /*
                * Show the chat notification
                * */
                showNotifcation(cometChatMessage, jsonJsonMessage);
                // Chat pushes stop here, so handleNotification is never called for them.
                return;

            } catch (JSONException e) {
                e.printStackTrace();
            }

            Map<String, String> params = remoteMessage.getData();

            remoteMessage.getMessageType();
            remoteMessage.getNotification();
            remoteMessage.getFrom();
            remoteMessage.getCollapseKey();

            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    if (key.equalsIgnoreCase("_p")) {
                        final String source = entry.getValue();
                        break;
                    }
                }

                // Both branches copy the same three keys, so the resulting extras do not depend on
                // the "_p" search above.
                parseNotificationContent(remoteMessage, results);

                localIntent.putExtras(results);

            } else {

                parseNotificationContent(remoteMessage, results);

                localIntent.putExtras(results);
            }

        } else {

            final String TEMP_LANDING_SCREEN_KEY = "LANDING_SCREEN";
            final String TEMP_TYPE_KEY = "TYPE";
            final String TEMP_LANDING_SCREEN_DISCOVER = "DISCOVER";

            JSONObject object = new JSONObject();

            Map<String, String> data = remoteMessage.getData();

            if (data != null && !data.isEmpty()) {

                for (Map.Entry<String, String> entry : data.entrySet()) {
                    String key = entry.getKey();
                    if (key.equalsIgnoreCase("_p")) {
                        final String source = entry.getValue();
                        break;
                    }
                }

                results.putString("launch_at", remoteMessage.getData().toString());

            } else {

                // Builds the default payload {"TYPE":"DISCOVER","LANDING_SCREEN":"DISCOVER"} as
                // the JSON extra. The sound and body are added from the notification section when
                // present.
                try {
                    object.put(TEMP_TYPE_KEY, TEMP_LANDING_SCREEN_DISCOVER);
                    object.put(TEMP_LANDING_SCREEN_KEY, TEMP_LANDING_SCREEN_DISCOVER);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                results.putString("JSON", object.toString());

                if (remoteMessage != null) {
                    if (remoteMessage.getNotification() != null) {
                        if (remoteMessage.getNotification().getSound() != null) {
                            results.putString("sound", remoteMessage.getNotification().getSound());
                        }
                        if (remoteMessage.getNotification().getBody() != null) {
                            results.putString("message", remoteMessage.getNotification().getBody());
                        }
                    }
                }
            }

            localIntent.putExtras(results);
        }
        // Delivers the extras built above; chat pushes never reach this line because of the early
        // return.
        if (remoteMessage != null) {
            handleNotification(localIntent, remoteMessage.getData());
        }
    }

    /**
     * Downloads the image synchronously on the calling thread. A null src or an IOException
     * returns null, which leaves the notification without a large icon.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            if (src != null) {
                java.net.URL url = new java.net.URL(src);
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } else {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Any failure, including a missing "title" or "alert" key, is caught and logged, and then no
     * notification is shown.
     */
    private void showNotifcation(BaseMessage message, JSONObject jsonRemoteMessage) {

        try {
            NotificationManagerCompat notificationManagerCompat;
            NotificationCompat.Builder notificationBuilder;
            NotificationCompat.Builder notificationBuilderSummary;

            new Date().getTime();
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            // These extras tell HomeActivity which chat to open; openMatches is always true for
            // chat notifications.
            intent.putExtra("type", message.getReceiverType());
            intent.putExtra("name", message.getSender().getName());
            intent.putExtra("uid", message.getSender().getUid());
            intent.putExtra("avatar", message.getSender().getAvatar());
            intent.putExtra("status", message.getSender().getStatus());
            intent.putExtra("openMatches", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            String title = jsonRemoteMessage.getString("title");
            String textMessage = jsonRemoteMessage.getString("alert");

            String channelId = "2";

            // setColor is called twice, and the later call wins, so the colour actually applied is
            // colorPrimary.
            notificationBuilder = new NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.notification_bar_icon)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_notification_icon))
                    .setContentTitle(title)
                    .setContentText(textMessage)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setLargeIcon(getBitmapFromURL(message.getSender().getAvatar()))
                    .setGroup("group_id")
                    .setCategory("msg")
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

            PendingIntent pendingIntent;

            // FLAG_IMMUTABLE exists only from API 23. The request code is the message id, so each
            // chat notification gets its own PendingIntent carrying its own message's extras.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), message.getId(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(getApplicationContext(), message.getId(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // The summary shares "group_id" with the chat notification so the system can bundle
            // them together.
            notificationBuilderSummary = new NotificationCompat.Builder(this, channelId)
                    .setContentTitle("CometChat")
                    .setContentText("messages")
                    .setSmallIcon(R.drawable.notification_bar_icon)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_notification_icon))
                    .setGroup("group_id")
                    .setGroupSummary(true);

            notificationManagerCompat = NotificationManagerCompat.from(this);

            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setCategory("msg");

            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);

            // Using the message id as the notification id makes a repeated id replace the earlier
            // notification. The summary instead takes count before the increment, so the first
            // summary gets id 0 and the next gets 1.
            notificationManagerCompat.notify(message.getId(), notificationBuilder.build());
            notificationManagerCompat.notify(count++, notificationBuilderSummary.build());


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Notification Handling Method
     */
    private void handleNotification(Intent intent, Map<String, String> params) {

        // The extras come from parseNotificationContent or the default payload built in
        // onMessageReceived.
        Bundle bundle = intent.getExtras();
        String wooUserId = SharedPreferenceUtil.getInstance().getWooUserId(WooApplication.getAppContext());

        if (params != null) {
            params.isEmpty();
        }

        // Requires a stored, non-empty user id and non-empty extras. The JSON value passed on may
        // still be null if the push carried no JSON entry.
        if (wooUserId != null && wooUserId.length() != 0 && bundle != null && !bundle.isEmpty()) {
            WooUtility.extractDataForNotification(this, intent, bundle.getString("JSON"), false, true);
        }
    }

    /**
     * Sends the Firebase push token to the server.
     */
    private void sendRegistrationToServer() {
        // Returns early when no user id is stored. The new token is already cached by then, so a
        // later refresh with the same token will not trigger a send.
        if (getBaseContext() == null ||
                SharedPreferenceUtil.getInstance().getWooUserId(getBaseContext()) == null) {
            return;
        }
        // Both outcomes are ignored, so a failed update is neither logged nor retried.
        OnBoardingNetworkService.getInstance().updateFirebaseToken(SharedPreferenceUtil.getInstance().getWooUserId(getBaseContext()), SharedPreferenceUtil.getInstance().getFirebasePushToken(getBaseContext()),
                new DataResponseListener() {
                    @Override
                    public void onSuccess(Object result) {

                    }

                    @Override
                    public void onFailure(int responseCode, Object errorResponse, String headerObject) {

                    }
                });
    }

    /**
     * Public and callable on its own. It registers whatever token is currently cached, so inside
     * onNewToken it runs after the cache has been updated.
     */
    public void updateFirebaseTokenOnChatComet() {
        CometChat.registerTokenForPushNotification(SharedPreferenceUtil.getInstance().getFirebasePushToken(getBaseContext()), new CometChat.CallbackListener<String>() {

            @Override
            public void onSuccess(String s) {
                Log.e("onSuccessPN: ", s);
            }

            @Override
            public void onError(CometChatException e) {
                Log.e("onErrorPN: ", e.getMessage());
            }
        });
    }
}
