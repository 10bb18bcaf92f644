/*
 * Fills SmsChangeMPinActivity's package-visible @Inject fields with a WebService and a Retrofit
 * taken from two providers. create only wraps the providers, and injectMembers calls get on each
 * provider every time it runs, so whether instances are shared depends on the providers. The
 * static inject methods set a single field from a value the caller already holds.
 */
package com.fenriria.NMC.smsChannel.settings;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SmsChangeMPinActivity_MembersInjector
        implements MembersInjector<SmsChangeMPinActivity> {

    private final Provider<WebService> webServiceProvider;
    private final Provider<Retrofit> retrofitProvider;

    public SmsChangeMPinActivity_MembersInjector(
            Provider<WebService> webServiceProvider,
            Provider<Retrofit> retrofitProvider) {

        this.webServiceProvider = webServiceProvider;
        this.retrofitProvider = retrofitProvider;

    }

    public static MembersInjector<SmsChangeMPinActivity> create(
            Provider<WebService> webServiceProvider,
            Provider<Retrofit> retrofitProvider) {
        return new SmsChangeMPinActivity_MembersInjector(
                webServiceProvider,
                retrofitProvider);
    }

    @Override
    public void injectMembers(SmsChangeMPinActivity instance) {
        // Writing the fields directly needs package access, which is why this class shares the
        // activity's package.
        instance.webService = webServiceProvider.get();
        instance.retrofit = retrofitProvider.get();
    }

    public static void injectWebService(SmsChangeMPinActivity instance, WebService webService) {
        instance.webService = webService;
    }
    public static void injectRetrofit(SmsChangeMPinActivity instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
