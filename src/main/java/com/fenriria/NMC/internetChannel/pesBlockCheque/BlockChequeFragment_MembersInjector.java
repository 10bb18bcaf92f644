/*
 * Fills BlockChequeFragment's webService and retrofit fields from two providers. injectMembers
 * takes one value from each provider on every call and assigns it straight into the
 * package-private fields, so those fields cannot be private. The static inject methods set a
 * single field without an injector instance.
 */
package com.fenriria.NMC.internetChannel.pesBlockCheque;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BlockChequeFragment_MembersInjector implements MembersInjector<BlockChequeFragment> {
  private final Provider<WebService> webServiceProvider;
  private final Provider<Retrofit> retrofitProvider;

  public BlockChequeFragment_MembersInjector(Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<BlockChequeFragment> create(Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new BlockChequeFragment_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(BlockChequeFragment instance) {
    // The fragment gets both fields in onCreateView through the activity's dependency graph,
    // before any request can run.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(BlockChequeFragment instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(BlockChequeFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
