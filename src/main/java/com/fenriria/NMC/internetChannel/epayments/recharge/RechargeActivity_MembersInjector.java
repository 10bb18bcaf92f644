/*
 * Sets RechargeActivity's webService and retrofit fields from two providers. injectMembers takes
 * one value from each provider on every call and assigns it through the static helpers. Those
 * helpers write the package-private fields directly, which works because this class shares their
 * package.
 */
package com.fenriria.NMC.internetChannel.epayments.recharge;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RechargeActivity_MembersInjector implements MembersInjector<RechargeActivity> {
  private final Provider<WebService> webServiceProvider;
  private final Provider<Retrofit> retrofitProvider;

  public RechargeActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<RechargeActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new RechargeActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    // The webService field is set first and retrofit second. Both are in place before onCreate
    // builds KhaltiRechargeModel from them.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(RechargeActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(RechargeActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
