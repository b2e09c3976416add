/*
 * OkHttp interceptor that rebuilds every outgoing request. It generates a WooRequestHeader on each
 * call, and when that header holds a token it adds WOO_ACCESS_TOKEN and TIME_OF_CALL headers. The
 * rebuilt request is then passed on down the chain.
 */
package com.jalvovan.woo.network.interceptors;

import com.jalvovan.woo.network.WooRequestHeader;
import com.jalvovan.woo.utility.WooUtility;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class WooHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        WooRequestHeader wooRequestHeader = WooUtility.generateWooRequestHeader();
        // With a null token the request is copied with its method and body unchanged. header()
        // replaces any existing value of that name instead of adding a second one.
        Request.Builder requestBuilder = wooRequestHeader.getWooToken() != null ? original.newBuilder()
                .header("WOO_ACCESS_TOKEN", wooRequestHeader.getWooToken())
                .header("TIME_OF_CALL", wooRequestHeader.getCurrentTimeInMilliseconds())
                .method(original.method(), original.body())
                : original.newBuilder()
                .method(original.method(), original.body());
        Request request = requestBuilder.build();

        return chain.proceed(request);
    }
}
