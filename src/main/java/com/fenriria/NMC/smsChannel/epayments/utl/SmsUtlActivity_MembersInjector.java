/*
 * Dagger MembersInjector that sets SmsUtlActivity's @Inject fields, a WebService and a Retrofit,
 * from two Providers. injectMembers takes a fresh value from each provider on every call and hands
 * it to a static setter.
 */
package com.fenriria.NMC.smsChannel.epayments.utl;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SmsUtlActivity_MembersInjector implements MembersInjector<SmsUtlActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SmsUtlActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Factory that builds the injector from the two providers.
   */
  public static MembersInjector<SmsUtlActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new SmsUtlActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(SmsUtlActivity instance) {
    // Writes the field directly, so the field must not be private.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Static so it can inject a single field without an injector instance.
   */
  public static void injectWebService(
      SmsUtlActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(
      SmsUtlActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
