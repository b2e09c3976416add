/*
 * Fetches a GCM registration token and instance id from InstanceID on a JobIntentService worker.
 * It sends them to the server through BaseController only when the token cached in
 * SharedPreferenceUtil is missing, empty or different. Work enters through enqueueWork, and
 * onHandleWork hands it to onHandleIntent. Every failure is logged and swallowed. The cache is
 * written only after the server reports success, so a failed send is tried again on the next run.
 */
package com.jalvovan.woo.pushnotification;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.google.android.gms.iid.InstanceID;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

public class GCMRegistrationIntentService extends JobIntentService {

  private static final String TAG = GCMRegistrationIntentService.class.getSimpleName();

  /**
   * JobIntentService needs the same job id on every enqueue for one service class, so this id is
   * fixed at 1.
   */
  public static void enqueueWork(Context context, Intent intent) {
    enqueueWork(context, GCMRegistrationIntentService.class, 1, intent);
  }

  @Override  protected void onHandleWork(Intent intent) {
      onHandleIntent(intent);
  }
    /**
     * The intent's contents are not read. Any exception from fetching the token, such as an
     * IOException from getToken, ends the run with only a log line and nothing is sent.
     */
    protected void onHandleIntent(Intent intent) {
    try {
      InstanceID instanceID = InstanceID.getInstance(WooApplication.getAppContext());
      // getToken is a blocking network call, which is acceptable here because JobIntentService
      // runs onHandleWork off the main thread.
      String token = instanceID.getToken(getString(R.string.gcm_sender_id),
          "GCM", null);

      String instanceId = instanceID.getId();

      // Log
      Logs.i(TAG, "GCM Registration Token received");
      Logs.i(TAG, "GCM Instance Id: " + instanceId);

      sendInstanceIdAndTokenToServer(token, instanceId);
    } catch (Exception e) {
      Logs.d(TAG, "Failed to complete token refresh: " + e);
    }
  }


    private void sendInstanceIdAndTokenToServer(final String token, final String instanceId) {
        Logs.i(TAG, "Send Instance ID and Token to Server: Method call");

        /* Cached token to check if user needs GCM data update on Server*/
        String preferenceToken = SharedPreferenceUtil.getInstance().getGCMRegistrationToken(WooApplication.getAppContext());

        Log.d("Push", "preferenceToken present: " + (preferenceToken != null));
        Log.d("Push", "GcmUpdatedToken received");
        // A null cached value short-circuits before any equals call. For example, cached "abc"
        // with new token "abc" skips the send, while cached "abc" with new token "xyz" sends. The
        // last clause reads the preference again rather than reusing preferenceToken.
        if ((preferenceToken == null
                || preferenceToken.isEmpty()
                || !SharedPreferenceUtil.getInstance().getGCMRegistrationToken(WooApplication.getAppContext()).equals(token))) {

            Logs.i(TAG, "Send Instance ID and Token to Server: Calling Server API");
            try {
                Context context = WooApplication.getAppContext();
                BaseController.getInstance(context).sendDeviceData(context, token, instanceId, new DataResponseListener() {

                    // The token and the instance id are stored only here. After a failure the
                    // cache keeps the old token, so the comparison above still differs and the
                    // next run sends again.
                    @Override
                    public void onSuccess(Object result) {
                        Logs.i(TAG, "onSuccess");
                        /*update the token*/
                        SharedPreferenceUtil.getInstance().setGCMRegistrationToken(WooApplication.getAppContext(), token);
                        SharedPreferenceUtil.getInstance().setGCMInstanceId(WooApplication.getAppContext(), instanceId);
                    }

                    @Override
                    public void onFailure(int responseCode, Object errorResponse, String headerObject) {
                        // Nothing is cached or retried here; the retry happens only when the
                        // service runs again.
                        Logs.i(TAG, "onFailure");
                    }
                });
            } catch (Exception e) {
                Logs.i(TAG, "Exception sending GCM Token and instance id: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

}
