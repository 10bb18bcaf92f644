/*
 * Supplies a SmsRechargeActivity with its WebService and Retrofit by writing them straight into
 * the activity's package-private fields. injectMembers takes a value from each Provider on every
 * call, WebService first and then Retrofit. The static inject methods let a caller set either
 * field on its own.
 */
package com.fenriria.NMC.smsChannel.epayments.recharge;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SmsRechargeActivity_MembersInjector implements MembersInjector<SmsRechargeActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SmsRechargeActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SmsRechargeActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new SmsRechargeActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(SmsRechargeActivity instance) {
    // get() runs once per injection, so whether instances are shared across activities depends on
    // each provider.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(SmsRechargeActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(SmsRechargeActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
