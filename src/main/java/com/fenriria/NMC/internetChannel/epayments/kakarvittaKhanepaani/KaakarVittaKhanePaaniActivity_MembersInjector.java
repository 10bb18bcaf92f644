/*
 * Fills the injected webService and retrofit fields of KaakarVittaKhanePaaniActivity from two
 * providers. The activity's onCreate relies on this having run before it builds its models.
 */
package com.fenriria.NMC.internetChannel.epayments.kakarvittaKhanepaani;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class KaakarVittaKhanePaaniActivity_MembersInjector implements MembersInjector<KaakarVittaKhanePaaniActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public KaakarVittaKhanePaaniActivity_MembersInjector(Provider<WebService> webServiceProvider,
      Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<KaakarVittaKhanePaaniActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new KaakarVittaKhanePaaniActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(KaakarVittaKhanePaaniActivity instance) {
    // Each call asks its provider again, so the provider decides whether the instance is shared or
    // new.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(KaakarVittaKhanePaaniActivity instance,
      WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(KaakarVittaKhanePaaniActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
