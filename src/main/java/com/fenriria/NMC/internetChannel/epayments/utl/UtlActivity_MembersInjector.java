/*
 * Fills the activity's injected WebService and Retrofit fields from two providers. injectMembers
 * takes one value from each provider per call and assigns it straight to the field, which is why
 * those fields cannot be private. Each static inject method sets one field on its own.
 */
package com.fenriria.NMC.internetChannel.epayments.utl;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UtlActivity_MembersInjector implements MembersInjector<UtlActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public UtlActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<UtlActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new UtlActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(UtlActivity instance) {
    // The order does not matter, since each field is set independently.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(UtlActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(UtlActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
