/*
 * Turns a Retrofit call plus a listener, cache policy, cache interval and optional body into a
 * WooRequest, then either reads the disk cache at once (cache-only policy) or hands the request to
 * the shared APIQueueManager. The handler registers itself as each request's callback, so the
 * queue's success and failure reports come back here. Success notifies the listener, schedules a
 * cache write for some policies and removes the request from the queue. Failure either falls back
 * to a cache read or reports the error, then keeps timed-out or unanswered requests in the failed
 * queue. Cache reads and writes run on AsyncTask background threads.
 */
package com.jalvovan.woo.network;

import android.os.AsyncTask;
import android.util.Log;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class RequestHandler implements WooRequestCallbackListener {
    /**
     * Created on the first getSharedInstance call and returned by every later one.
     */
    static RequestHandler requestHandlerObj;
    /**
     * Fetched once when the handler is constructed; every enqueue, removal and failed-queue move
     * goes through it.
     */
    private APIQueueManager queueManagerObj = APIQueueManager.getSharedInstance();

    public static RequestHandler getSharedInstance() {
        if (requestHandlerObj == null) {
            requestHandlerObj = new RequestHandler();
        }
        return requestHandlerObj;
    }

    /**
     * Returns the MD5 digest of the string's bytes, in the platform default charset, as 32
     * lowercase hex characters; any exception, including one from a null argument, is printed and
     * yields an empty string.
     */
    public static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes 255 and
                // prints as "ff".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single-digit values, so byte 5 gives "5" and becomes "05", keeping two
                // characters per byte.
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Overload without a retry threshold, so the request keeps the default threshold of 0.
     */
    public void makeRequest(DataResponseListener listener, IAppConstant.IAPIQueue.CachePolicy cachePolicy, Call apiCall, long timeInterval, String body) {
        WooRequest request = new WooRequest();
        request.setListener(listener);
        request.setCachePolicy(cachePolicy);
        request.setApiCall(apiCall);
        request.setTimeInterval(timeInterval);
        request.setWooRequestCallbackListener(this);
        if (body != null) {
            request.setBody(body);
        }
        // Cache-only requests skip the queue and are answered from the disk cache; every other
        // policy is queued.
        if (cachePolicy == IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_CACHE_ONLY) {
            try {
                getDataBasedOnCachePolicy(request);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            queueManagerObj.addRequestToQueue(request);
        }
    }

    /**
     * Same as the overload above, except retryThreshold is stored only for GET_DATA_FROM_URL_ONLY;
     * other queued policies leave it at 0.
     */
    public void makeRequest(DataResponseListener listener, IAppConstant.IAPIQueue.CachePolicy cachePolicy, Call apiCall, int retryThreshold, long timeInterval, String body) {
        WooRequest request = new WooRequest();
        request.setListener(listener);
        request.setCachePolicy(cachePolicy);
        request.setApiCall(apiCall);
        request.setTimeInterval(timeInterval);
        request.setWooRequestCallbackListener(this);
        if (body != null) {
            request.setBody(body);
        }
        if (cachePolicy == IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_CACHE_ONLY) {
            try {
                getDataBasedOnCachePolicy(request);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            if (cachePolicy == IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY) {
                request.setRetryThreshold(retryThreshold);
            }
            queueManagerObj.addRequestToQueue(request);
        }
    }

    /**
     * Runs once a response is in: the listener hears first, then caching is scheduled, then the
     * request leaves the queue. Also reached from the cache read, where GET_DATA_FROM_CACHE_ONLY
     * matches no case and only the removal runs.
     */
    @Override
    public void onRequestSuccessfulOfWooRequest(WooRequest wooRequest) {
        DataResponseListener listener = wooRequest.getListener();
        if (listener != null) {
            listener.onSuccess(wooRequest.getResponse());
        }
        // Policies without a case here, such as NO_CACHING_POLICY, schedule no cache write.
        switch (wooRequest.getCachePolicy()) {
            case GET_DATA_FROM_URL_ONLY:
                // URL-only responses are cached only when the interval exceeds one second: an
                // interval of 500 ms skips caching, while 60000 ms caches.
                if (wooRequest.getApiCall().request().url().toString() != null && wooRequest.getTimeInterval() > TimeUnit.SECONDS.toMillis(1)) {
                    try {
                        // The write runs on a background task, so the removal below does not wait
                        // for it.
                        cacheJsonResponse(wooRequest.getApiCall().request().url().toString(), "", wooRequest.getCachePolicy());
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case GET_DATA_FROM_URL_IF_FAIL_GET_DATA_FROM_CACHE:
            case GET_DATA_FROM_CACHE_AND_FETCH_URL_DATA_IN_BACKGROUND:
                try {
                    cacheJsonResponse(wooRequest.getApiCall().request().url().toString(), "", wooRequest.getCachePolicy());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
        queueManagerObj.removeRequest(wooRequest);
    }

    /**
     * Routes a failure by policy: some fall back to the cache, the rest pass the code and message
     * to the listener with a null throwable. Afterwards a code of 408 or 0 moves the request to
     * the failed queue unless its URL contains the login path; any other code removes it.
     */
    @Override
    public void onRequestfailureOfWooRequest(int responceCode, Throwable throwable, String responceMessage, WooRequest wooRequest) {
        // 408 is a request timeout, 0 means no response was received
        switch (wooRequest.getCachePolicy()) {
            case GET_DATA_FROM_CACHE_AND_FETCH_URL_DATA_IN_BACKGROUND:
                // Only a timeout or no response falls back to the cache; any other code came from
                // the server and goes to the listener.
                if(responceCode == 408 || responceCode == 0){
                    try {
                        // The cache read is asynchronous, so the queue step after the switch does
                        // not wait for its result.
                        getDataBasedOnCachePolicy(wooRequest);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else{
                    DataResponseListener listener = wooRequest.getListener();
                    if (listener != null) {
                        listener.onFailure(responceCode, null, responceMessage);
                    }
                }
                break;
            case GET_DATA_FROM_URL_ONLY:
            case GET_DATA_FROM_CACHE_ONLY:
            case NO_CACHING_POLICY:
                DataResponseListener listener = wooRequest.getListener();
                if (listener != null) {
                    listener.onFailure(responceCode, null, responceMessage);
                }
                break;

            // Falls back to the cache for every failure code; if nothing is cached the listener
            // gets the request's stored response code.
            case GET_DATA_FROM_URL_IF_FAIL_GET_DATA_FROM_CACHE:
                try {
                    getDataBasedOnCachePolicy(wooRequest);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }
        Log.v("int responseCode ",""+responceCode);
        // Login requests that time out are removed instead of being kept in the failed queue.
        if(( responceCode == 408 || responceCode == 0) && !(wooRequest.getApiCall().request().url().toString()).contains("user/activity/login")){
            queueManagerObj.addToFailedQueue(wooRequest);
        } else {
            queueManagerObj.removeRequest(wooRequest);
        }
    }

    /**
     * Reads the cache off the main thread, then reports the outcome from onPostExecute on the main
     * thread. The declared checked exceptions are caught inside.
     */
    public void getDataBasedOnCachePolicy(final WooRequest wooRequest) throws NoSuchAlgorithmException, IOException {
        // Executed with no arguments; the task reads the URL and interval from the captured
        // request.
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... params) {
                CacheManager cacheInstance = CacheManager.getSharedInstance();
                try {
                    // The lookup uses the request URL, the request's time interval and the
                    // application context.
                    return cacheInstance.getCachedDataForRequest(wooRequest.getApiCall().request().url().toString(),
                            wooRequest.getTimeInterval(), WooApplication.getAppContext());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A caught lookup error returns an empty string, which is non-null and so takes
                // the success branch in onPostExecute.
                return "";
            }

            @Override
            protected void onPostExecute(String responseJson) {
                // A cache-only request reports success even when the lookup returned null. A failed
                // request with nothing cached reports its failure code.
                if (responseJson != null || wooRequest.getCachePolicy() == IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_CACHE_ONLY) {
                    // Goes back through the request's callback listener, which is this handler for
                    // requests built by makeRequest.
                    wooRequest.getWooRequestCallbackListener().onRequestSuccessfulOfWooRequest(wooRequest);
                } else {
                    DataResponseListener listener = wooRequest.getListener();
                    if (listener != null) {
                        listener.onFailure(wooRequest.getResponseCode(), null, null);
                    }
                }
            }
        }.execute();
    }

    /**
     * Schedules a background write of jsonResponse under the given URL and returns without
     * waiting; any exception during the write is printed and dropped.
     */
    public void cacheJsonResponse(final String url, final String jsonResponse, IAppConstant.IAPIQueue.CachePolicy cachePolicy) throws NoSuchAlgorithmException, IOException {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                try {
                    CacheManager.getSharedInstance().cacheJSONToDisk(jsonResponse, url, WooApplication.getAppContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        // Passes a single null argument, which doInBackground never reads.
        task.execute(new Void[]{null});
    }
}
