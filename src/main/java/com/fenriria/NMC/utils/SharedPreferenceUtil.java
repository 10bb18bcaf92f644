package com.fenriria.NMC.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's one preference file (AppConstants.SHARED_PREFERENCE), opened by init() with any
 * context.
 */
public class SharedPreferenceUtil {

    /**
     * Null until init runs; every other method here throws NullPointerException before that.
     */
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        // Application context, so the static field keeps no activity alive.
        sharedPreferences = context.getApplicationContext()
                .getSharedPreferences(AppConstants.SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefaultSharedPreference() {
        return sharedPreferences;
    }

    /**
     * Each call gives a new editor, and nothing is saved until apply or commit is called on it.
     */
    public static SharedPreferences.Editor getPreferenceEditor() {
        return sharedPreferences.edit();
    }

    /**
     * Writes every pair at once; a null value removes its key. Written synchronously, since the
     * caller may read the values right after, from another thread.
     */
    public static void updateBulkSharedPreferencesValue(Map<String, String> values) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
}
