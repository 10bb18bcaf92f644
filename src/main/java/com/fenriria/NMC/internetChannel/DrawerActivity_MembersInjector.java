/*
 * Fills DrawerActivity's two injected fields. It keeps one provider per field, and injectMembers
 * asks each provider for a value at injection time, webService first and then retrofit, writing
 * the values straight into the package-private fields. The static setters do the same assignment
 * with values already in hand.
 */
package com.fenriria.NMC.internetChannel;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DrawerActivity_MembersInjector implements MembersInjector<DrawerActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public DrawerActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<DrawerActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new DrawerActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(DrawerActivity instance) {
    // get() is called on every injection, so whether repeated injections share instances depends
    // on how the providers are scoped.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(DrawerActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(DrawerActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
