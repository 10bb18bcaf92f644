/*
 * Fills a LoadKhaltiFragment's WebService and Retrofit fields for Dagger. The two providers are
 * kept from construction, and each injectMembers call asks both for a fresh get(), so whether the
 * fragment shares these instances with other objects depends on the providers' scope, not on this
 * class.
 */
package com.fenriria.NMC.internetChannel.loadKhalti;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Sets LoadKhaltiFragment's injected fields from the supplied providers.
 */
public final class LoadKhaltiFragment_MembersInjector
    implements MembersInjector<LoadKhaltiFragment> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public LoadKhaltiFragment_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<LoadKhaltiFragment> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new LoadKhaltiFragment_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(LoadKhaltiFragment instance) {
    // WebService is set before Retrofit, and both calls must run before the fragment uses either
    // field, since nothing here checks for null.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Writes the field directly, so it must stay non private in LoadKhaltiFragment.
   */
  public static void injectWebService(
      LoadKhaltiFragment instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(
      LoadKhaltiFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
