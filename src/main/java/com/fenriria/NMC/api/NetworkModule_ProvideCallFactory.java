/*
 * Dagger factory that supplies the Retrofit instance from NetworkModule.provideCall. get and
 * provideInstance both route through proxyProvideCall, which calls the module anew each time and
 * throws NullPointerException with the given message if the module returns null.
 */
package com.fenriria.NMC.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCallFactory
    implements Factory<Retrofit> {
  private final NetworkModule module;

  public NetworkModule_ProvideCallFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module);
  }

  public static Retrofit provideInstance(NetworkModule module) {
    return proxyProvideCall(module);
  }

  public static NetworkModule_ProvideCallFactory create(
      NetworkModule module) {
    return new NetworkModule_ProvideCallFactory(module);
  }

  public static Retrofit proxyProvideCall(NetworkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCall(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
