// Stand-in for the outside ad SDK's SdkTools: the MetaData here holds only defaults, so there is
// nothing to apply and no service to start.
package com.startapp.sdk.adsbase.tools;

import android.content.Context;

public class SdkTools {
    public static void applyMetaData(Context context) {
    }

    public static void startMetaDataServices(Context context) {
    }
}
