// Stand-in for the outside ad SDK's StartAppSDK: a plain stand-in, not the SDK. It records the user's
// consent and starts the SDK core once per application.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    static SdkCore core;

    public static void setUserConsent(Context context, String type, long timestamp, boolean consented) {
        SharedPrefsHelper.putBoolean(context, "consent_" + type, consented);
        SharedPrefsHelper.putLong(context, "consent_" + type + "_time", timestamp);
        Context application = context.getApplicationContext();
        if (core == null || core.context != application) {
            core = new SdkCore(application);
            core.start();
        }
    }
}
