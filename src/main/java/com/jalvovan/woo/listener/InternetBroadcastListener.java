/*
 * Receives connectivity broadcasts, reads the active network, and passes the result to a static
 * list of registered InternetConnectionListener objects. On a connection it notifies each listener
 * and then asks the shared APIQueueManager to process its failed queue. On a loss it notifies each
 * listener, calls flushFailedQueueAndAddToWQ on the same manager, and ends the AgoraManager call.
 * The list is static, so a listener stays registered until it is unregistered.
 */
package com.jalvovan.woo.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalvovan.woo.network.APIQueueManager;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.chat.AgoraManager;

import java.util.ArrayList;

/**
 * Implementation of BroadCastReceiver to listen to Internet Connectivity
 */
public class InternetBroadcastListener extends BroadcastReceiver {
    private static final String TAG = "InternetBroadcastListener";
    /**
     * Static, so listeners added here are seen by every receiver instance until removed.
     */
    public static ArrayList<InternetConnectionListener> mListeners = new ArrayList<>();

    /**
     * Registers to Internet Connection Listener
     */
    public static void registerForInternetListener(InternetConnectionListener listener) {
        Logs.i(TAG, "Register For Listener");
        // Null listeners are ignored, and a listener added twice is kept twice and notified twice
        // per broadcast.
        if (mListeners != null && listener != null) {
            mListeners.add(listener);
        }
    }

    /**
     * Unregisters from Internet Connectivity Listener
     */
    public static void unRegisterForInternetListener(InternetConnectionListener listener) {
        Logs.i(TAG, "Unregister For Listener");
        // ArrayList.remove drops only the first occurrence, so a listener registered twice needs
        // two unregister calls.
        if (mListeners != null && listener != null && mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logs.i(TAG, "Internet Connection Receiver Received");

        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null result means no network is active, and that case is treated as disconnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnectedOrConnecting = false;
        // A connection that is still being set up counts as connected, so listeners can hear
        // onInternetConnected before traffic flows.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
            isConnectedOrConnecting = true;

        if (isConnectedOrConnecting) {
            Logs.i(TAG, "Got the Internet connection");

            if (mListeners != null) {
                Logs.i(TAG, "Number of Listeners: " + mListeners.size());

                for (InternetConnectionListener listener : mListeners) {
                    if (listener != null)
                        listener.onInternetConnected();
                }

                // This retry runs only inside the listener-list null check, after all listeners
                // have been told.
                APIQueueManager.getSharedInstance().doProcessFailedQueue();
            }
        } else {
            Logs.i(TAG, "No Internet Connection");
            if (mListeners != null) {
                Logs.i(TAG, "Number of Listeners: " + mListeners.size());
                for (InternetConnectionListener listener : mListeners) {
                    if (listener != null)
                        listener.onInternetDisconnected();
                }
            }
            APIQueueManager.getSharedInstance().flushFailedQueueAndAddToWQ();
            // Runs on every disconnect without checking for an active call, using the manager's
            // current channel id, the stored user id and the manager's Agora user id.
            AgoraManager.getInstance(context).endCall(AgoraManager.getInstance(context).mCurrentChannelId,
                    SharedPreferenceUtil.getInstance().getWooUserId(context),
                    AgoraManager.getInstance(context).mAgoraUserId);
        }
    }
}
