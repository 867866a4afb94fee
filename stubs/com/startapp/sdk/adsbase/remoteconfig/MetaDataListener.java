// Stand-in for the outside ad SDK's MetaDataListener: told how the MetaData request ended.
package com.startapp.sdk.adsbase.remoteconfig;

public interface MetaDataListener {
    void onMetaDataLoaded(MetaDataRequest.RequestReason requestReason, boolean cacheAvailable);

    void onMetaDataFailed();
}
