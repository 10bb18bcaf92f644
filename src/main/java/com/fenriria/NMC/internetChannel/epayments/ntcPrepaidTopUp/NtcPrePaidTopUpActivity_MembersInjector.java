/*
 * Fills the activity's injected webService and retrofit fields. injectMembers pulls one value from
 * each provider per call and assigns it through the static setters. Those setters write the fields
 * directly, so the fields cannot be private.
 */
package com.fenriria.NMC.internetChannel.epayments.ntcPrepaidTopUp;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NtcPrePaidTopUpActivity_MembersInjector implements MembersInjector<NtcPrePaidTopUpActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public NtcPrePaidTopUpActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<NtcPrePaidTopUpActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new NtcPrePaidTopUpActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(NtcPrePaidTopUpActivity instance) {
    // Each injection calls get on each provider again, so whether two activities share an instance
    // depends on the providers' scope.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(
      NtcPrePaidTopUpActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(
      NtcPrePaidTopUpActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
