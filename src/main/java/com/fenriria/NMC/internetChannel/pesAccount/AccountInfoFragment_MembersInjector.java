/*
 * Fills the two @Inject fields of an AccountInfoFragment from a pair of Providers. injectMembers
 * asks each Provider for one value on every call and stores it through the static injectors, which
 * assign the fields directly and so need them to be package-visible.
 */
package com.fenriria.NMC.internetChannel.pesAccount;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountInfoFragment_MembersInjector implements MembersInjector<AccountInfoFragment> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public AccountInfoFragment_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<AccountInfoFragment> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new AccountInfoFragment_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(AccountInfoFragment instance) {
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Can be used on its own to set just this one field, without going through a Provider.
   */
  public static void injectWebService(AccountInfoFragment instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(AccountInfoFragment instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
