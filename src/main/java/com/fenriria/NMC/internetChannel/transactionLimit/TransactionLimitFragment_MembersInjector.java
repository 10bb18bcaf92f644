/*
 * Sets the two injected fields of TransactionLimitFragment, webService and retrofit, from
 * providers given to the constructor. injectMembers asks each provider for a value at the time of
 * the call, the web service first and then Retrofit. The static methods assign the fields
 * directly, which works only because the fragment declares them package-visible rather than
 * private.
 */
package com.fenriria.NMC.internetChannel.transactionLimit;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TransactionLimitFragment_MembersInjector implements MembersInjector<TransactionLimitFragment> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public TransactionLimitFragment_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<TransactionLimitFragment> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new TransactionLimitFragment_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(TransactionLimitFragment instance) {
    // get() runs on every injection, so whether two fragments share an instance depends on how
    // each provider is scoped.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(
      TransactionLimitFragment instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(
      TransactionLimitFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
