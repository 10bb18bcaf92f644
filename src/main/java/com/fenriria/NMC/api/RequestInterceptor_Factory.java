/*
 * Dagger factory for RequestInterceptor. get asks the provider for a ConnectivityManager and
 * constructs a new interceptor on every call, while newRequestInterceptor builds one directly from
 * a manager the caller already holds.
 */
package com.fenriria.NMC.api;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestInterceptor_Factory implements Factory<RequestInterceptor> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public RequestInterceptor_Factory(Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public RequestInterceptor get() {
    return provideInstance(connectivityManagerProvider);
  }

  public static RequestInterceptor provideInstance(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    // A new interceptor per call; this class caches nothing.
    return new RequestInterceptor(connectivityManagerProvider.get());
  }

  public static RequestInterceptor_Factory create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new RequestInterceptor_Factory(connectivityManagerProvider);
  }

  public static RequestInterceptor newRequestInterceptor(ConnectivityManager connectivityManager) {
    return new RequestInterceptor(connectivityManager);
  }
}
