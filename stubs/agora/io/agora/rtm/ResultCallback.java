// Stand-in for Agora RTM's io.agora.rtm.ResultCallback (not served).
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(ErrorInfo errorInfo);
}
