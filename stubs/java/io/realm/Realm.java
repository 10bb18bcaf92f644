/*
 * Stand-in for Realm (its native library cannot load on this JVM): init and the default
 * instance and close, the only calls the app makes. It stores nothing.
 */
package io.realm;

import android.content.Context;

public class Realm {

    private static Realm defaultInstance;

    public static synchronized void init(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
    }

    /**
     * One shared object, unlike Realm's per-thread instances.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return defaultInstance;
    }

    /** Gives the instance back; the stand-in holds nothing to release. */
    public void close() {
    }
}
