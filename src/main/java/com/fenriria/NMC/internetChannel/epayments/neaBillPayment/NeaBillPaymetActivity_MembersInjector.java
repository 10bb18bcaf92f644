/*
 * Sets the activity's webService and retrofit fields from two providers. injectMembers takes one
 * value from each provider and assigns it directly. The static inject methods let a caller assign
 * one field at a time. The fields are package-private, which lets this class in the same package
 * write them.
 */
package com.fenriria.NMC.internetChannel.epayments.neaBillPayment;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NeaBillPaymetActivity_MembersInjector
        implements MembersInjector<NeaBillPaymetActivity> {
    private final Provider<WebService> webServiceProvider;

    private final Provider<Retrofit> retrofitProvider;

    public NeaBillPaymetActivity_MembersInjector(
            Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
        this.webServiceProvider = webServiceProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static MembersInjector<NeaBillPaymetActivity> create(
            Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {
        return new NeaBillPaymetActivity_MembersInjector(webServiceProvider, retrofitProvider);
    }

    @Override
    public void injectMembers(NeaBillPaymetActivity instance) {
        // get is called on every injection, so whether two activities share one instance depends
        // on how each provider is scoped.
        injectWebService(instance, webServiceProvider.get());
        injectRetrofit(instance, retrofitProvider.get());
    }

    public static void injectWebService(
            NeaBillPaymetActivity instance, WebService webService) {
        instance.webService = webService;
    }

    public static void injectRetrofit(
            NeaBillPaymetActivity instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
