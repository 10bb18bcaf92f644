package com.fenriria.NMC;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that has none of its own, such as
 * TokenRefreshInterceptor on OkHttp's threads.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate; until the Application has been created this is null, and getContext returns
     * null.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
