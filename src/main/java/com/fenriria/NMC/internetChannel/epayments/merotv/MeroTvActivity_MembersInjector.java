/*
 * Fills MeroTvActivity's injected webService and retrofit fields from two Providers. injectMembers
 * asks each provider for a value on every call and assigns it through the static setters, which
 * can also be called directly with a ready value.
 */
package com.fenriria.NMC.internetChannel.epayments.merotv;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MeroTvActivity_MembersInjector implements MembersInjector<MeroTvActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public MeroTvActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MeroTvActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new MeroTvActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(MeroTvActivity instance) {
    // Whether these are new objects or shared ones depends on the providers' scope, not on this
    // class.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(MeroTvActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(MeroTvActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
