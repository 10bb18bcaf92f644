/*
 * Supplies DishHomeActivity's two @Inject fields by taking one WebService and one Retrofit from
 * the providers held since construction and assigning them straight to the activity's
 * package-visible fields.
 */
package com.fenriria.NMC.internetChannel.epayments.dishHome;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DishHomeActivity_MembersInjector implements MembersInjector<DishHomeActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public DishHomeActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<DishHomeActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new DishHomeActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(DishHomeActivity instance) {
    // Both providers are queried on every injection, so instance reuse depends on how each
    // provider is scoped.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Static setters that can also be called alone to fill a single field without building the
   * injector.
   */
  public static void injectWebService(DishHomeActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(DishHomeActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
