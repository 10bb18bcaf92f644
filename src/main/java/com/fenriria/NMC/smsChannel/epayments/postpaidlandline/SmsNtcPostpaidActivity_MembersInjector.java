/*
 * Sets the @Inject fields webService and retrofit on SmsNtcPostpaidActivity. injectMembers takes a
 * value from each stored provider and passes it to the static setters, which assign the
 * package-visible fields.
 */
package com.fenriria.NMC.smsChannel.epayments.postpaidlandline;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SmsNtcPostpaidActivity_MembersInjector implements MembersInjector<SmsNtcPostpaidActivity> {
    private final Provider<WebService> webServiceProvider;

    private final Provider<Retrofit> retrofitProvider;

    public SmsNtcPostpaidActivity_MembersInjector(
            Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
        this.webServiceProvider = webServiceProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static MembersInjector<SmsNtcPostpaidActivity> create(
            Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
        return new SmsNtcPostpaidActivity_MembersInjector(webServiceProvider, retrofitProvider);
    }

    @Override
    public void injectMembers(SmsNtcPostpaidActivity instance) {
        // Each call asks the providers again, so sharing of instances follows the providers'
        // scopes.
        injectWebService(instance, webServiceProvider.get());
        injectRetrofit(instance, retrofitProvider.get());
    }

    /**
     * Static, so a specific value can be set without creating an injector.
     */
    public static void injectWebService(
            SmsNtcPostpaidActivity instance, WebService webService) {
        instance.webService = webService;
    }

    public static void injectRetrofit(
            SmsNtcPostpaidActivity instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
