/*
 * Fills FundTransferFragment's webService and retrofit fields from two providers. injectMembers
 * reads each provider once per call and assigns the results to the package-private fields. The
 * static inject methods set one field at a time. The fragment triggers this through its activity's
 * dependency graph in onCreateView, and onViewCreated relies on both fields being set.
 */
package com.fenriria.NMC.internetChannel.pesFundTransfer;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FundTransferFragment_MembersInjector implements MembersInjector<FundTransferFragment> {
  private final Provider<WebService> webServiceProvider;
  private final Provider<Retrofit> retrofitProvider;

  public FundTransferFragment_MembersInjector(Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<FundTransferFragment> create(Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new FundTransferFragment_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(FundTransferFragment instance) {
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(FundTransferFragment instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(FundTransferFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
