/*
 * Implements Dagger's MembersInjector for UbsWaterBillPaymentActivity. It fills the activity's
 * webService and retrofit fields from two Providers. injectMembers gets one value from each
 * provider per call and writes it through the static helpers. Those helpers assign the
 * package-private fields directly, which works because this class is in the activity's package.
 */
package com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UbsWaterBillPaymentActivity_MembersInjector implements MembersInjector<UbsWaterBillPaymentActivity> {
  private final Provider<WebService> webServiceProvider;
  private final Provider<Retrofit> retrofitProvider;

  public UbsWaterBillPaymentActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<UbsWaterBillPaymentActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new UbsWaterBillPaymentActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(UbsWaterBillPaymentActivity instance) {
    // webService is set first and retrofit second. The two are independent, so the order affects
    // nothing else.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(
      UbsWaterBillPaymentActivity instance, WebService webService) {
    // Assigns the field directly, so this works only while the field stays package-visible.
    instance.webService = webService;
  }

  public static void injectRetrofit(UbsWaterBillPaymentActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
