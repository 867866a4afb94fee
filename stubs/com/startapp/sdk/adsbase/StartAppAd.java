// Stand-in for the outside ad SDK's StartAppAd: a plain stand-in, not the SDK. It records the
// auto-interstitial settings; no ad is shown here.
package com.startapp.sdk.adsbase;

public class StartAppAd {
    static boolean autoInterstitialEnabled;
    static AutoInterstitialPreferences autoInterstitialPreferences;

    public static void enableAutoInterstitial() {
        autoInterstitialEnabled = true;
    }

    public static void setAutoInterstitialPreferences(AutoInterstitialPreferences preferences) {
        autoInterstitialPreferences = preferences;
    }
}
