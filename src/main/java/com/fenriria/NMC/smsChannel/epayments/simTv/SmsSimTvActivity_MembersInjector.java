/*
 * Dagger MembersInjector that sets SmsSimTvActivity's @Inject fields, a WebService and a Retrofit,
 * from two Providers. injectMembers takes a fresh value from each provider on every call and hands
 * it to a static setter.
 */
package com.fenriria.NMC.smsChannel.epayments.simTv;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SmsSimTvActivity_MembersInjector implements MembersInjector<SmsSimTvActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SmsSimTvActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Factory that builds the injector from the two providers.
   */
  public static MembersInjector<SmsSimTvActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new SmsSimTvActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(SmsSimTvActivity instance) {
    // Writes the field directly, so the field must not be private.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Static so it can inject a single field without an injector instance.
   */
  public static void injectWebService(
      SmsSimTvActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(
      SmsSimTvActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
