/*
 * Fills HistoryFragment's two @Inject fields from Providers. Each injectMembers call takes one
 * WebService and one Retrofit from their providers and assigns them straight into the fragment's
 * package-visible fields. HistoryFragment needs both set before onCreateView builds its
 * HistoryModel.
 */
package com.fenriria.NMC.internetChannel.dashboard.history;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HistoryFragment_MembersInjector
    implements MembersInjector<HistoryFragment> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public HistoryFragment_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new HistoryFragment_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    // Both providers are queried on every call, so whether the instance is shared or new depends
    // on how each provider is scoped.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(
      HistoryFragment instance, WebService webService) {
    // A direct field write is possible because the field is package-private and this class is in
    // the same package.
    instance.webService = webService;
  }

  public static void injectRetrofit(
      HistoryFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
