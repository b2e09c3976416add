/*
 * Mutable record for one API call as it moves through the handler and queue: the Retrofit call,
 * optional body, result listener, cache policy and interval, the callback that receives the
 * outcome, and the response object and code filled in later. Retry threshold and retried count
 * stay 0 until set. It holds no logic of its own; every method is a getter or setter.
 */
package com.jalvovan.woo.network;

import com.jalvovan.woo.utility.constant.IAppConstant;

import retrofit2.Call;

public class WooRequest {
    /**
     * Public, so it can be assigned directly as well as through setBody.
     */
    public String body;
    /**
     * Both getListener/setListener and getDataResponseListener/setDataResponseListener read and
     * write this one field, so the two pairs are interchangeable.
     */
    private DataResponseListener dataResponseListener;
    private Object response;
    private IAppConstant.IAPIQueue.CachePolicy cachePolicy;
    /**
     * RequestHandler compares this with one second expressed in milliseconds before caching, so it
     * is read as milliseconds.
     */
    private long timeInterval;
    private WooRequestCallbackListener wooRequestCallbackListener;
    private Call apiCall;
    /**
     * RequestHandler passes this to the listener as the failure code when a cache fallback finds
     * nothing.
     */
    private int responseCode;
    private int retryThreshold;
    private int retriedCount;


    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public DataResponseListener getDataResponseListener() {
        return dataResponseListener;
    }

    public void setDataResponseListener(DataResponseListener dataResponseListener) {
        this.dataResponseListener = dataResponseListener;
    }

    public Object getResponse() {
        return response;
    }

    public void setResponse(Object response) {
        this.response = response;
    }

    public DataResponseListener getListener() {
        return dataResponseListener;
    }

    public void setListener(DataResponseListener listener) {
        this.dataResponseListener = listener;
    }

    public IAppConstant.IAPIQueue.CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public void setCachePolicy(IAppConstant.IAPIQueue.CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public WooRequestCallbackListener getWooRequestCallbackListener() {
        return wooRequestCallbackListener;
    }

    public void setWooRequestCallbackListener(WooRequestCallbackListener wooRequestCallbackListener) {
        this.wooRequestCallbackListener = wooRequestCallbackListener;
    }

    public Call getApiCall() {
        return apiCall;
    }

    public void setApiCall(Call apiCall) {
        this.apiCall = apiCall;
    }

    public int getRetryThreshold() {
        return retryThreshold;
    }

    public void setRetryThreshold(int retryThreshold) {
        this.retryThreshold = retryThreshold;
    }

    public int getRetriedCount() {
        return retriedCount;
    }

    public void setRetriedCount(int retriedCount) {
        this.retriedCount = retriedCount;
    }
}
