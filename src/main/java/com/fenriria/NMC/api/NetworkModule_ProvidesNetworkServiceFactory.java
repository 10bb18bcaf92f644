/*
 * Dagger factory that turns a Retrofit instance into the WebService through
 * NetworkModule.providesNetworkService. Each get pulls a Retrofit from retrofitProvider and hands
 * it to the module, so that provider's scoping decides whether the same Retrofit is reused. A null
 * result from the module is rejected with NullPointerException.
 */
package com.fenriria.NMC.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesNetworkServiceFactory
    implements Factory<WebService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesNetworkServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WebService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static WebService provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // The provider is queried here, at provision time, not when the factory is created.
    return proxyProvidesNetworkService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesNetworkServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesNetworkServiceFactory(
        module, retrofitProvider);
  }

  public static WebService proxyProvidesNetworkService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesNetworkService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
