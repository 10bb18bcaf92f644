package com.fenriria.NMC.utils;

import android.util.Log;

import com.fenriria.NMC.BuildConfig;

public class LogUtil {

    /**
     * Debug log, written only in debug builds.
     */
    public static void log(String tag, String msg) {
        // BuildConfig.DEBUG is a compile time constant, so release builds skip the call.
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }
}
