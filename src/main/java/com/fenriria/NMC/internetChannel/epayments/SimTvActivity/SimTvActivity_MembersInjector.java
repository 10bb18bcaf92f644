/*
 * Fills SimTvActivity's two @Inject fields. injectMembers takes one instance from each Provider
 * and passes it to the static setters, which assign the package-private fields directly, so the
 * class has to stay in the activity's package. The constructor and create only store the
 * providers, and nothing is fetched until injectMembers runs.
 */
package com.fenriria.NMC.internetChannel.epayments.SimTvActivity;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SimTvActivity_MembersInjector implements MembersInjector<SimTvActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public SimTvActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SimTvActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new SimTvActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(SimTvActivity instance) {
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(SimTvActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(SimTvActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
