/*
 * Fills MiniStatementFragment's two @Inject fields, webService and retrofit, by assigning them
 * directly. On each call, injectMembers takes one value from each provider and passes it to the
 * static setters, which can also be called on their own. The fields are package-private, so this
 * class must stay in the fragment's package.
 */
package com.fenriria.NMC.internetChannel.pesMiniStatement;

import com.fenriria.NMC.api.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MiniStatementFragment_MembersInjector
        implements MembersInjector<MiniStatementFragment> {

    private final Provider<WebService> webServiceProvider;
    private final Provider<Retrofit> retrofitProvider;

    public MiniStatementFragment_MembersInjector(Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {

        this.webServiceProvider = webServiceProvider;
        this.retrofitProvider = retrofitProvider;
    }

    public static MembersInjector<MiniStatementFragment> create(Provider<WebService> webServiceProvider, Provider<Retrofit> retrofitProvider) {

        return new MiniStatementFragment_MembersInjector(webServiceProvider, retrofitProvider);
    }

    @Override
    public void injectMembers(MiniStatementFragment instance) {
        // The providers are read at injection time, not at construction.
        injectWebService(instance, webServiceProvider.get());
        injectRetrofit(instance, retrofitProvider.get());
    }

    public static void injectWebService(MiniStatementFragment instance, WebService webService) {
        instance.webService = webService;
    }

    public static void injectRetrofit(MiniStatementFragment instance, Retrofit retrofit) {
        instance.retrofit = retrofit;
    }
}
