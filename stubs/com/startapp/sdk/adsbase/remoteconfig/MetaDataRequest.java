// Stand-in for the outside ad SDK's MetaData request. No SDK server is here: with a network the request
// completes with MetaData's defaults; without one it fails.
package com.startapp.sdk.adsbase.remoteconfig;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MetaDataRequest {
    public enum RequestReason { LAUNCH }

    public static void send(Context context, RequestReason reason, MetaDataListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            listener.onMetaDataLoaded(reason, false);
        } else {
            listener.onMetaDataFailed();
        }
    }
}
