/*
 * Keeps three collections under the instance lock. workQueue holds every request not yet settled,
 * failedQueue holds those parked after a failure, and inFlight marks those with a call enqueued so
 * none is sent twice at once. addRequestToQueue records a request and sends it. The Retrofit
 * callbacks clear the in-flight mark and notify the listener. doProcessFailedQueue merges the
 * failed queue back and resends whatever is not in flight, counting each attempt.
 */
package com.jalvovan.woo.network;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the requests RequestHandler queues and reports each outcome to the request's
 * WooRequestCallbackListener. A request stays in the work queue until RequestHandler removes it
 * or moves it to the failed queue. Failed requests wait for the connection to come back
 * (InternetBroadcastListener) and are then sent again, at most retryThreshold times when a
 * threshold is set.
 */
public class APIQueueManager {

    /**
     * Created lazily by getSharedInstance, so all callers share one set of queues.
     */
    private static APIQueueManager sAPIQueueManager;

    /**
     * Lists keep sending order; duplicates are kept out by contains checks, which rely on
     * WooRequest.equals.
     */
    private final List<WooRequest> workQueue = new ArrayList<>();
    private final List<WooRequest> failedQueue = new ArrayList<>();
    /**
     * Holds requests whose call is enqueued and has not reported back yet; send skips these, and
     * both callbacks remove the entry before notifying the listener.
     */
    private final Set<WooRequest> inFlight = new HashSet<>();

    public static synchronized APIQueueManager getSharedInstance() {
        if (sAPIQueueManager == null) {
            sAPIQueueManager = new APIQueueManager();
        }
        return sAPIQueueManager;
    }

    /**
     * Adding the same request twice keeps one queue entry, and the second send returns early while
     * the first call is still pending.
     */
    public void addRequestToQueue(WooRequest request) {
        synchronized (this) {
            if (!workQueue.contains(request)) {
                workQueue.add(request);
            }
        }
        // Sending runs after the lock is released; send takes the lock again only for its own
        // checks.
        send(request);
    }

    /**
     * Clears the request from all three collections; a pending callback still reaches its
     * listener, because the callback holds the request directly.
     */
    public synchronized void removeRequest(WooRequest request) {
        workQueue.remove(request);
        failedQueue.remove(request);
        inFlight.remove(request);
    }

    /**
     * Also clears the in-flight mark, so a later doProcessFailedQueue can send the request again.
     */
    public synchronized void addToFailedQueue(WooRequest request) {
        workQueue.remove(request);
        inFlight.remove(request);
        if (!failedQueue.contains(request)) {
            failedQueue.add(request);
        }
    }

    /**
     * Called when the connection is lost: the failed requests move back to the work queue, where
     * they wait unsent until doProcessFailedQueue.
     */
    public synchronized void flushFailedQueueAndAddToWQ() {
        // Requests already in the work queue are not added twice; the moved ones are appended
        // after what was already there.
        for (WooRequest request : failedQueue) {
            if (!workQueue.contains(request)) {
                workQueue.add(request);
            }
        }
        // Cleared after the loop, not inside it, so the list is not changed while it is being
        // iterated.
        failedQueue.clear();
    }

    /**
     * Called when the connection is back: sends again every failed request and every request
     * waiting in the work queue. A request that has used up its retryThreshold is dropped.
     */
    public void doProcessFailedQueue() {
        // Filled under the lock and sent after it, so the enqueues happen once the queue edits are
        // done.
        List<WooRequest> toRetry = new ArrayList<>();
        synchronized (this) {
            for (WooRequest request : failedQueue) {
                if (!workQueue.contains(request)) {
                    workQueue.add(request);
                }
            }
            failedQueue.clear();
            // Iterates a copy because expired requests are removed from workQueue inside the loop.
            for (WooRequest request : new ArrayList<>(workQueue)) {
                // A request still waiting for its answer is neither counted nor resent.
                if (inFlight.contains(request)) {
                    continue;
                }
                // The count rises before the check: starting from 0 with a threshold of 2, counts
                // 1 and 2 are resent and count 3 drops the request.
                request.setRetriedCount(request.getRetriedCount() + 1);
                // A threshold of 0 or less means no limit; a dropped request leaves workQueue
                // without its listener being called.
                if (request.getRetryThreshold() > 0 && request.getRetriedCount() > request.getRetryThreshold()) {
                    workQueue.remove(request);
                } else {
                    toRetry.add(request);
                }
            }
        }
        for (WooRequest request : toRetry) {
            send(request);
        }
    }

    @SuppressWarnings("unchecked")
    private void send(final WooRequest request) {
        // Read before the lock and replaced inside it when the old call has already run.
        Call call = request.getApiCall();
        synchronized (this) {
            // A request whose call is still pending returns here, so repeated adds or retries
            // never start two live calls.
            if (inFlight.contains(request)) {
                return;
            }
            // A Retrofit call runs once; a retry sends a fresh copy of it.
            if (call.isExecuted()) {
                call = call.clone();
                request.setApiCall(call);
            }
            // Marked before enqueue, so a concurrent send for the same request sees the mark and
            // returns.
            inFlight.add(request);
        }
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                synchronized (APIQueueManager.this) {
                    // The mark is cleared before the listener runs, so a listener that queues or
                    // resends the request is not skipped.
                    inFlight.remove(request);
                }
                // Success or not, the HTTP code is stored on the request first.
                request.setResponseCode(response.code());
                if (response.isSuccessful()) {
                    request.setResponse(response.body());
                    request.getWooRequestCallbackListener().onRequestSuccessfulOfWooRequest(request);
                } else {
                    // A non-2xx answer reaches the same failure callback as a transport error, but
                    // with a null Throwable and the HTTP status message.
                    request.getWooRequestCallbackListener().onRequestfailureOfWooRequest(response.code(), null, response.message(), request);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                synchronized (APIQueueManager.this) {
                    inFlight.remove(request);
                }
                // A timeout counts as 408, any other transport failure as 0 (no response).
                int code = t instanceof InterruptedIOException ? 408 : 0;
                request.setResponseCode(code);
                // Nothing here moves the request between queues; that happens only through later
                // calls to removeRequest or addToFailedQueue.
                request.getWooRequestCallbackListener().onRequestfailureOfWooRequest(code, t, t.getMessage(), request);
            }
        });
    }
}
