/*
 * Every factory method resolves a base URL, builds a fresh Retrofit instance around the single
 * lazily created OkHttp client, and returns a proxy for the given interface. The variants differ
 * only in the URL choice (login or general) and in whether plain-text bodies are decoded as
 * strings. A proxy keeps the endpoint that was in force when it was made, so settings changed
 * later do not redirect proxies built earlier.
 */
package com.jalvovan.woo.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.interceptors.WooHeaderInterceptor;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.IBuildConstants;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit proxies of the request interfaces in network/request. Every proxy shares one
 * OkHttp client that adds the Woo headers through WooHeaderInterceptor.
 * <p>
 * The base URL is looked up each time a proxy is built: the system property "woo.api.baseUrl"
 * when it is set, else the endpoint stored for users outside India (remote config may change it),
 * else IBuildConstants.API_SERVER_URL.
 */
public class RequestGenerator {

    /**
     * Setting this system property before creating proxies points every variant, login included,
     * at one server.
     */
    public static final String BASE_URL_PROPERTY = "woo.api.baseUrl";

    /**
     * Built once on first use and shared, so all proxies share its connection pool, interceptor
     * and timeouts.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Callbacks of enqueued calls run on the main thread, where the listeners touch views.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        // Bound to the main looper rather than the caller's, so the executor works no matter which
        // thread first loads the class.
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Each callback is posted to run later on the main thread, never inline, even when it
            // was triggered from the main thread.
            handler.post(command);
        }
    };

    private static synchronized OkHttpClient getClient() {
        if (sOkHttpClient == null) {
            // Waits 30 s to connect and 60 s between reads or writes; a timeout reaches Retrofit's
            // onFailure as an InterruptedIOException subclass.
            sOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new WooHeaderInterceptor())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return sOkHttpClient;
    }

    /**
     * forLogin picks the login endpoint instead of the general one for users outside India.
     */
    private static String getBaseUrl(boolean forLogin) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        // A blank property counts as unset, so only a non-blank value overrides.
        if (baseUrl == null || baseUrl.trim().isEmpty()) {
            baseUrl = IBuildConstants.API_SERVER_URL;
            Context context = WooApplication.getAppContext();
            SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
            if (sharedPreferenceUtil.isInternationalUser(context)) {
                baseUrl = forLogin ? sharedPreferenceUtil.getLoginAPIEndPointForOutsideIndia(context)
                        : sharedPreferenceUtil.getAPIEndPointForOutsideIndiaUsers(context);
            }
        }
        // Retrofit needs the base URL to end in a slash for the relative paths to resolve under it.
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /**
     * Builds a new Retrofit on every call; only the OkHttp client is reused.
     */
    private static <S> S build(String baseUrl, Class<S> serviceClass, boolean withScalars) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getClient())
                .callbackExecutor(MAIN_THREAD);
        if (withScalars) {
            // Call<String> methods get the raw body text; the rest still go through Gson.
            builder.addConverterFactory(ScalarsConverterFactory.create());
        }
        // Added last because Gson accepts any type: placed before the scalars factory, it would
        // take String bodies too, since Retrofit uses the first factory that accepts a type.
        builder.addConverterFactory(GsonConverterFactory.create());
        // create returns a dynamic proxy; Retrofit checks each interface method's annotations when
        // that method is first called.
        return builder.build().create(serviceClass);
    }

    /**
     * Uses the general endpoint with JSON bodies only.
     */
    public static <S> S createRequest(Class<S> serviceClass) {
        return build(getBaseUrl(false), serviceClass, false);
    }

    /**
     * Used for purchases and for deleting or disabling an account; these go to the same server.
     */
    public static <S> S createSecureRequest(Class<S> serviceClass) {
        // Uses the same base URL, client and converters as createRequest, so the proxies behave
        // the same.
        return createRequest(serviceClass);
    }

    /**
     * Reads Call&lt;String&gt; responses as plain text, for callers that parse or cache the raw
     * body themselves.
     */
    public static <S> S createRequestTest(Class<S> serviceClass) {
        // Still uses the general endpoint, not the login one.
        return build(getBaseUrl(false), serviceClass, true);
    }

    /**
     * Login and user confirmation go to the login endpoint.
     */
    public static <S> S createRequestForLoginAPI(Class<S> serviceClass) {
        // With no override property and for users in India, this resolves to API_SERVER_URL, just
        // like createRequest.
        return build(getBaseUrl(true), serviceClass, false);
    }
}
