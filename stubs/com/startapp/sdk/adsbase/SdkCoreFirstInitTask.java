// Stand-in for the outside ad SDK's first-run task: it marks the first run as done.
package com.startapp.sdk.adsbase;

import android.content.Context;

class SdkCoreFirstInitTask implements Runnable {
    private final Context context;

    SdkCoreFirstInitTask(SdkCore owner, Context context) {
        this.context = context;
    }

    public void run() {
        SharedPrefsHelper.putBoolean(context, "shared_prefs_first_init", false);
    }
}
