package com.fenriria.NMC.api;

import com.fenriria.NMC.BuildConfig;

import java.io.File;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Provides the Retrofit client on BuildConfig.BASEURL and the WebService built from it. Responses
 * are cached in cacheFile; every request goes through TokenRefreshInterceptor.
 */
@Module
public class NetworkModule {

    /**
     * Cap for the response cache: 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB).
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private final File cacheFile;

    /**
     * cacheFile is the directory where the OkHttp Cache keeps its files, so the app must be able
     * to write there.
     */
    public NetworkModule(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    @Provides
    @Singleton
    Retrofit provideCall() {
        // With @Singleton, one client and one cache per component; only TokenRefreshInterceptor is
        // added here.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cache(new Cache(cacheFile, CACHE_SIZE))
                .addInterceptor(new TokenRefreshInterceptor())
                .build();

        // Scalars first, so Response<String> bodies stay plain text; everything else is JSON.
        return new Retrofit.Builder()
                .baseUrl(BuildConfig.BASEURL)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    WebService providesNetworkService(Retrofit retrofit) {
        return retrofit.create(WebService.class);
    }
}
