// Stand-in for the outside ad SDK's AutoInterstitialPreferences (see StartAppAd.java).
package com.startapp.sdk.adsbase;

public class AutoInterstitialPreferences {
    int secondsBetweenAds;
    int activitiesBetweenAds;

    public AutoInterstitialPreferences setSecondsBetweenAds(int seconds) {
        secondsBetweenAds = seconds;
        return this;
    }

    public AutoInterstitialPreferences setActivitiesBetweenAds(int activities) {
        activitiesBetweenAds = activities;
        return this;
    }
}
