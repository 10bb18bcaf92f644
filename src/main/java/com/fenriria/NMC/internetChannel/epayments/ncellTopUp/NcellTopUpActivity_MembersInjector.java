/*
 * Fills NcellTopUpActivity's injected webService and retrofit fields from two Providers.
 * injectMembers pulls one value from each provider on every call and assigns it through the static
 * setters, which can also be used on their own with a value already in hand.
 */
package com.fenriria.NMC.internetChannel.epayments.ncellTopUp;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NcellTopUpActivity_MembersInjector implements MembersInjector<NcellTopUpActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public NcellTopUpActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<NcellTopUpActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new NcellTopUpActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(NcellTopUpActivity instance) {
    // Whether repeated calls yield the same objects depends on how the providers are scoped.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(NcellTopUpActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(NcellTopUpActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
