/*
 * Sets ChangeMPinActivity's webService and retrofit fields for Dagger. The injector holds one
 * provider for each field, and injectMembers takes a value from both providers and writes it
 * through the static setters. The static setters can also be called directly with ready values,
 * and create is a factory that does the same as the constructor.
 */
package com.fenriria.NMC.internetChannel.settings.changeMPin;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChangeMPinActivity_MembersInjector implements MembersInjector<ChangeMPinActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ChangeMPinActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ChangeMPinActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new ChangeMPinActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(ChangeMPinActivity instance) {
    // The providers are queried on every injectMembers call, so whether instances are shared
    // depends on how the providers are scoped.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(ChangeMPinActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(ChangeMPinActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
