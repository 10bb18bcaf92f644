/*
 * Fills LoginActivity's webService and retrofit fields from two providers held since construction.
 * injectMembers takes one value from each provider per call, the web service first. The static
 * methods can assign the fields directly only because LoginActivity leaves them package-visible.
 * The activity needs both fields set before it builds its LoginPresenter.
 */
package com.fenriria.NMC.login;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<WebService> webServiceProvider;

  private final Provider<Retrofit> retrofitProvider;

  public LoginActivity_MembersInjector(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    this.webServiceProvider = webServiceProvider;
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
    return new LoginActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(
      LoginActivity instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectRetrofit(
      LoginActivity instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
