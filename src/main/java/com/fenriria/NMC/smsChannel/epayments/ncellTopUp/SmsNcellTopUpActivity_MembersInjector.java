/*
 * Fills the webService and retrofit fields of a SmsNcellTopUpActivity from the two providers
 * passed in at construction. injectMembers asks each provider for one value per call and hands it
 * to a static setter, which writes the package-private field directly. create is a static factory
 * that just calls the constructor.
 */
package com.fenriria.NMC.smsChannel.epayments.ncellTopUp;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SmsNcellTopUpActivity_MembersInjector implements MembersInjector<SmsNcellTopUpActivity> {
  private final Provider<WebService> webServiceProvider;
  private final Provider<Retrofit> retrofitProvider;

  public SmsNcellTopUpActivity_MembersInjector(Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {  
      this.webServiceProvider = webServiceProvider;
      this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SmsNcellTopUpActivity> create(Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {  
      return new SmsNcellTopUpActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(SmsNcellTopUpActivity instance) {  
    // Runs in a fixed order, webService first and then retrofit. Each call takes a fresh get()
    // from each provider, so repeated injection stores whatever the providers return at that
    // moment.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(SmsNcellTopUpActivity instance, WebService webService) {  
      instance.webService = webService;
  }

  public static void injectRetrofit(SmsNcellTopUpActivity instance, Retrofit retrofit) {  
      instance.retrofit = retrofit;
  }
}
