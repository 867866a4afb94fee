/*
 * Application subclass whose onCreate runs once per process, before any activity starts. It passes
 * the application to b.d.a.c.f().a, then turns on automatic StartApp interstitials with fixed
 * spacing between them.
 */
package tordatia.recoverdeletedphotos;

import android.app.Application;

import com.startapp.sdk.adsbase.AutoInterstitialPreferences;
import com.startapp.sdk.adsbase.StartAppAd;

public class AdsHandler extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        // Initialise the consent manager
        b.d.a.c.f().a(this);
        // For StartApp Ads
        StartAppAd.enableAutoInterstitial();
        StartAppAd.setAutoInterstitialPreferences(
                new AutoInterstitialPreferences()
                        .setSecondsBetweenAds(40)
                        .setActivitiesBetweenAds(3));
    }
}
