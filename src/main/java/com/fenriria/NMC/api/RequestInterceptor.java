/*
 * Rewrites each request and response that passes through the OkHttp chain. It reads connectivity
 * from the injected ConnectivityManager on every call, so the cache decision follows the network's
 * state at request time rather than at construction.
 */
package com.fenriria.NMC.api;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenriria.NMC.BuildConfig;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Cache policy by connectivity: online, responses may be reused for BuildConfig.CACHETIME seconds;
 * offline, a request is answered from the cache only.
 */
public class RequestInterceptor implements Interceptor {

    private final ConnectivityManager connectivityManager;

    @Inject
    public RequestInterceptor(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline too. FORCE_CACHE then makes OkHttp answer from
        // the cache, or return a 504 instead of going to the network.
        if (network == null || !network.isConnected()) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request).newBuilder()
                .header("Cache-Control", "public, max-age=" + BuildConfig.CACHETIME)
                .build();
    }
}
