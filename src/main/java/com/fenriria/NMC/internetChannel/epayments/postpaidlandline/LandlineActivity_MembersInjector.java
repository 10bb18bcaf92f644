/*
 * Fills LandlineActivity's two @Inject fields from providers. injectMembers pulls one value from
 * each provider per call, and the static setters write directly into the package-private fields.
 */
package com.fenriria.NMC.internetChannel.epayments.postpaidlandline;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LandlineActivity_MembersInjector implements MembersInjector<LandlineActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public LandlineActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<LandlineActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new LandlineActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(LandlineActivity instance) {
    // webService is set before retrofit; the activity builds its model from both, so both are set
    // before injectMembers returns.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(
      LandlineActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(
      LandlineActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
