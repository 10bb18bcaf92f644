/*
 * injectMembers takes a value from each provider and writes it through the static helpers, the web
 * service first and then Retrofit. create is the factory a component uses to build this injector.
 * The static helpers can also be called on their own to set a single field.
 */
package com.fenriria.NMC.internetChannel.epayments.worldLink;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Sets WorldlinkActivity's injected fields from the supplied providers.
 */
public final class WorldlinkActivity_MembersInjector
    implements MembersInjector<WorldlinkActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public WorldlinkActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<WorldlinkActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new WorldlinkActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(WorldlinkActivity instance) {
    // get is called on every injection. With NetworkModule's Singleton bindings, the same
    // instances come back each time within one component.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non private in WorldlinkActivity.
   */
  public static void injectWebService(
      WorldlinkActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(
      WorldlinkActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
