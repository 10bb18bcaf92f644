/*
 * Injects a WebService and a Retrofit into SmsNtcPrePaidTopUpActivity, using the providers
 * supplied to the constructor or to create. Each injectMembers call pulls one value from each
 * provider and stores it through a static setter that assigns the activity's package-private
 * field. Those setters can also be called directly with ready-made values, bypassing the
 * providers.
 */
package com.fenriria.NMC.smsChannel.epayments.ntcPrepaidTopUp;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SmsNtcPrePaidTopUpActivity_MembersInjector implements MembersInjector<SmsNtcPrePaidTopUpActivity> {
  private final Provider<WebService> webServiceProvider;
  private final Provider<Retrofit> retrofitProvider;

  public SmsNtcPrePaidTopUpActivity_MembersInjector(Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {  
      this.webServiceProvider = webServiceProvider;
      this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SmsNtcPrePaidTopUpActivity> create(Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {  
      return new SmsNtcPrePaidTopUpActivity_MembersInjector(webServiceProvider, retrofitProvider);
  }

  @Override
  public void injectMembers(SmsNtcPrePaidTopUpActivity instance) {  
    // webService is set before retrofit. Each provider's get() is called once per injection.
    injectWebService(instance, webServiceProvider.get());
    injectRetrofit(instance, retrofitProvider.get());
  }

  public static void injectWebService(SmsNtcPrePaidTopUpActivity instance, WebService webService) {  
      instance.webService = webService;
  }

  public static void injectRetrofit(SmsNtcPrePaidTopUpActivity instance, Retrofit retrofit) {  
      instance.retrofit = retrofit;
  }
}
