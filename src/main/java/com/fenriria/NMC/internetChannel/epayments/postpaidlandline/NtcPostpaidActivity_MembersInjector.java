/*
 * Supplies NtcPostpaidActivity's webService and retrofit fields from providers. injectMembers
 * takes one value from each provider per call, and the static setters assign the package-private
 * fields directly.
 */
package com.fenriria.NMC.internetChannel.epayments.postpaidlandline;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NtcPostpaidActivity_MembersInjector implements MembersInjector<NtcPostpaidActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public NtcPostpaidActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<NtcPostpaidActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new NtcPostpaidActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(NtcPostpaidActivity instance) {
    // webService is set before retrofit; the activity needs both before it constructs its payment
    // model.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(
      NtcPostpaidActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(
      NtcPostpaidActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
