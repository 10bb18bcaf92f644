/*
 * Fills the two @Inject fields of SmsLandlineActivity from Dagger providers. injectMembers takes
 * one value from each provider and hands it to the static setters, which write the package-visible
 * fields directly.
 */
package com.fenriria.NMC.smsChannel.epayments.postpaidlandline;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SmsLandlineActivity_MembersInjector implements MembersInjector<SmsLandlineActivity> {
    private final Provider<WebService> webServiceProvider;

    private final Provider<Retrofit> retrofitProvider;

    public SmsLandlineActivity_MembersInjector(
            Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
        this.webServiceProvider = webServiceProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static MembersInjector<SmsLandlineActivity> create(
            Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
        return new SmsLandlineActivity_MembersInjector(webServiceProvider, retrofitProvider);
    }

    @Override
    public void injectMembers(SmsLandlineActivity instance) {
        // get() is called on every injection, so whether instances are shared depends on the
        // provider's scope.
        injectWebService(instance, webServiceProvider.get());
        injectRetrofit(instance, retrofitProvider.get());
    }

    /**
     * Static, so a field can be set to a given value without building an injector.
     */
    public static void injectWebService(
            SmsLandlineActivity instance, WebService webService) {
        instance.webService = webService;
    }

    public static void injectRetrofit(
            SmsLandlineActivity instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
