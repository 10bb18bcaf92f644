/*
 * Reads a string resource through the given context's resources.
 */
package com.fenriria.NMC.utils;

import android.content.Context;

public class ResourceUtil {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
