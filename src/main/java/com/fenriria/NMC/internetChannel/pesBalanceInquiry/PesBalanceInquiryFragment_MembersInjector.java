/*
 * Supplies a PesBalanceInquiryFragment with its WebService and Retrofit. injectMembers takes one
 * value from each stored Provider on every call and writes it through the static injectors, which
 * set the package-visible @Inject fields directly.
 */
package com.fenriria.NMC.internetChannel.pesBalanceInquiry;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PesBalanceInquiryFragment_MembersInjector implements MembersInjector<PesBalanceInquiryFragment> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public PesBalanceInquiryFragment_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<PesBalanceInquiryFragment> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new PesBalanceInquiryFragment_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(PesBalanceInquiryFragment instance) {
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Sets this single field to the given value, without going through the Provider.
   */
  public static void injectWebService(PesBalanceInquiryFragment instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(PesBalanceInquiryFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
