/*
 * Fills VianetActivity's webService and retrofit fields from two Dagger providers. injectMembers
 * asks each provider for a value at call time and assigns it through the static helpers, which
 * write the package-private fields directly.
 */
package com.fenriria.NMC.internetChannel.epayments.vianet;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VianetActivity_MembersInjector
    implements MembersInjector<VianetActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public VianetActivity_MembersInjector(Provider<WebService> webServiceProvider,
      Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<VianetActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
      return new VianetActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(VianetActivity instance) {
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(
      VianetActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(
      VianetActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
