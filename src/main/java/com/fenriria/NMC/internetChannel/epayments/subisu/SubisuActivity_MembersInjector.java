/*
 * Sets the activity's two @Inject fields: injectMembers takes one WebService and one Retrofit from
 * their providers and assigns each through the matching static method. Each static method writes a
 * single package-visible field directly. The activity calls this through its injection step before
 * building its payment model.
 */
package com.fenriria.NMC.internetChannel.epayments.subisu;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SubisuActivity_MembersInjector implements MembersInjector<SubisuActivity> {
  private final Provider<WebService> webServiceProvider;
  private final Provider<Retrofit> retrofitProvider;
  public SubisuActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SubisuActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new SubisuActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  /**
   * Each call asks the providers again; whether they hand back a shared instance depends on how
   * those providers are scoped.
   */
  @Override
  public void injectMembers(SubisuActivity instance) {
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(
      SubisuActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(
      SubisuActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
