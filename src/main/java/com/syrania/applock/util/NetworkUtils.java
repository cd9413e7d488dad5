/*
 * Passes the network check to the same-named class in com.briratia.util.
 */
package com.syrania.applock.util;

import android.content.Context;

public final class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return com.briratia.util.NetworkUtils.isNetworkAvailable(context);
    }
}
