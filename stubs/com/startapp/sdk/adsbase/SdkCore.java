// Stand-in for the outside ad SDK's core: a plain stand-in, not the SDK. Its start makes the MetaData
// request, which goes on in the SDK's own SdkCoreMetaDataListener; the steps after it that need the
// SDK's servers or stores do nothing here.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.remoteconfig.MetaDataRequest;
import com.startapp.sdk.components.SdkComponents;

public class SdkCore {
    final Context context;
    SdkComponents.TrackingHandler trackingHandler;
    long sessionTimeoutMillis;

    SdkCore(Context context) {
        this.context = context;
    }

    void start() {
        MetaDataRequest.send(context, MetaDataRequest.RequestReason.LAUNCH,
                new SdkCoreMetaDataListener(this, context));
    }

    /** A session ends after this long without use; the stand-in keeps the value. */
    void startSessionTimer(Context context, long timeoutMillis) {
        sessionTimeoutMillis = timeoutMillis;
    }

    static void onMetaDataApplied() {
    }

    static void loadStoredData(Context context) {
    }

    void processStoredLogs(Context context) {
    }
}
