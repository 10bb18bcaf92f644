/*
 * Supplies CdmaActivity's two @Inject fields by taking one WebService and one Retrofit from the
 * providers it holds and writing them directly into the activity's package-visible fields.
 */
package com.fenriria.NMC.internetChannel.epayments.cdma;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CdmaActivity_MembersInjector implements MembersInjector<CdmaActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public CdmaActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<CdmaActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new CdmaActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(CdmaActivity instance) {
    // Both providers are asked on every injection, so whether the same instances come back depends
    // on how they are scoped.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Static setters that can also be used alone, for example to set a single field in a test.
   */
  public static void injectWebService(CdmaActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(CdmaActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
