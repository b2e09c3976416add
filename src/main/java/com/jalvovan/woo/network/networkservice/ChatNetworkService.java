/*
 * Fetches chat and calling credentials and sends a call push, each method enqueuing its own
 * Retrofit Call built from ChatRequests. All three methods map results the same way. A 2xx
 * response passes its body to onSuccess. Any other status goes to onFailure with the status code,
 * a new Throwable and an empty message. A transport error is logged and reported with code 0 and
 * the error's message. The calls are asynchronous, so each method returns before the listener is
 * told.
 */
package com.jalvovan.woo.network.networkservice;

import android.util.Log;

import com.jalvovan.woo.model.AgoraRTMToken;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.RequestGenerator;
import com.jalvovan.woo.network.model.AgoraChannelKey;
import com.jalvovan.woo.network.request.ChatRequests;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatNetworkService {

    private static final String TAG = "ChatNetworkService";

    private static ChatNetworkService sChatNetworkService;

    private ChatNetworkService() {
    }

    /**
     * Creates the single instance on first use and returns it on every later call.
     */
    public static ChatNetworkService getInstance() {
        if (sChatNetworkService == null)
            sChatNetworkService = new ChatNetworkService();
        return sChatNetworkService;
    }

    public void getLayerAuth(String nonce, final DataResponseListener dataResponseListener) {
        Call<AgoraRTMToken> call = RequestGenerator.createRequest(ChatRequests.class).generateRTMToken(nonce);
        call.enqueue(new Callback<AgoraRTMToken>() {

            @Override
            public void onResponse(Call<AgoraRTMToken> call, Response<AgoraRTMToken> response) {
                // isSuccessful covers the whole 2xx range, so unlike a strict 200 check a 204 also
                // counts as success, and the listener then gets a null body.
                if (null != response && response.isSuccessful()) {
                    dataResponseListener.onSuccess(response.body());
                } else {
                    // A new empty Throwable is passed, so listeners that read the throwable get a
                    // non-null one on this path; the status code carries the useful detail.
                    dataResponseListener.onFailure(response.code(), new Throwable(), "");
                }
            }

            @Override
            public void onFailure(Call<AgoraRTMToken> call, Throwable t) {
                Log.d("Error","Error: "+ (null != t ? t.getMessage() : "NULL"));
                // When t is null the message becomes the literal "NULL"; otherwise it is
                // t.getMessage(), which may itself be null.
                dataResponseListener.onFailure(0, t, null != t ? t.getMessage() : "NULL");
            }
        });
    }

    public void getAgoraChannelKey(String channel, String senderId, final DataResponseListener dataResponseListener) {
        // The request method takes senderId first and channel second, the reverse of this method's
        // parameter order, so keep the two aligned when either signature changes.
        Call<AgoraChannelKey> call = RequestGenerator.createRequest(ChatRequests.class).getAgoraChannelKey(senderId, channel);
        call.enqueue(new Callback<AgoraChannelKey>() {
            @Override
            public void onResponse(Call<AgoraChannelKey> call, Response<AgoraChannelKey> response) {
                if (null != response && response.isSuccessful()) {
                    dataResponseListener.onSuccess(response.body());
                } else {
                    dataResponseListener.onFailure(response.code(), new Throwable(), "");
                }
            }

            @Override
            public void onFailure(Call<AgoraChannelKey> call, Throwable t) {
                Log.d("Error","Error: "+ (null != t ? t.getMessage() : "NULL"));
                dataResponseListener.onFailure(0, t, null != t ? t.getMessage() : "NULL");
            }
        });
    }
    public void pushApnsForCalling(String senderId, String receiverId, final DataResponseListener dataResponseListener) {
        // The third argument is a fixed literal, not anything from the caller; with a Void body,
        // onSuccess receives null.
        Call<Void> call = RequestGenerator.createRequest(ChatRequests.class).pushApns(senderId, receiverId, "Hiii");
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (null != response && response.isSuccessful()) {
                    dataResponseListener.onSuccess(response.body());
                } else {
                    dataResponseListener.onFailure(response.code(), new Throwable(), "");
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.d("Error","Error: "+ (null != t ? t.getMessage() : "NULL"));
                dataResponseListener.onFailure(0, t, null != t ? t.getMessage() : "NULL");
            }
        });
    }
}
