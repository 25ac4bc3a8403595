/*
 * Holds one static check of whether the device's active network is connected.
 */
package com.evreto.proapps.smartpro.managerphone.batterylong.d;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class a_2 {

    /** True while the active network is connected. */
    public static boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. Connected does not prove that the
        // internet is reachable.
        return info != null && info.isConnected();
    }
}
