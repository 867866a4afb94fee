// Stand-in for the outside ad SDK's MetaData, the settings that its server sends: no server is here,
// so it holds its defaults.
package com.startapp.sdk.adsbase.remoteconfig;

public class MetaData {
    private static final MetaData instance = new MetaData();

    public static MetaData getInstance() {
        return instance;
    }

    public boolean isSessionTimeoutEnabled() {
        return true;
    }

    public long getSessionTimeoutSeconds() {
        return 30;
    }
}
