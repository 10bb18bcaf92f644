/*
 * Fills AdslActivity's two @Inject fields. injectMembers takes one instance from each Provider and
 * passes it to the static setters, which write the package-private fields directly, so the class
 * has to share the activity's package. The constructor and create only keep the providers, and
 * nothing is fetched before injectMembers.
 */
package com.fenriria.NMC.internetChannel.epayments.adsl;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AdslActivity_MembersInjector implements MembersInjector<AdslActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public AdslActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<AdslActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new AdslActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(AdslActivity instance) {
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(AdslActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(AdslActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
