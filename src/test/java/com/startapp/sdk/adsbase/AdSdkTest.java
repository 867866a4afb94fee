/*
 * Checks under Robolectric how the app sets up the ad library. The Application object must be the
 * ads handler and must turn on automatic interstitials with fixed pacing. Answering the consent
 * dialog on the main screen must store the consent and start a session, whose timeout and stored
 * session count depend on whether a network is active.
 */
package com.startapp.sdk.adsbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tordatia.recoverdeletedphotos.AdsHandler;
import tordatia.recoverdeletedphotos.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartSetsUpAutoInterstitials() {
        assertTrue(app instanceof AdsHandler);
        assertTrue(StartAppAd.autoInterstitialEnabled);
        // Pacing of at least 40 seconds and 3 activities between interstitials.
        assertEquals(40, StartAppAd.autoInterstitialPreferences.secondsBetweenAds);
        assertEquals(3, StartAppAd.autoInterstitialPreferences.activitiesBetweenAds);
    }

    @Test
    public void consentStartsTheSdkAndItsMetaDataListener() {
        AppDriver.mainScreen();
        SharedPreferences sdk = SharedPrefsHelper.preferences(app);
        // The library's own preferences hold the consent answer and the time of the first session.
        assertTrue(sdk.getBoolean("consent_pas", false));
        assertEquals(30000, StartAppSDK.core.sessionTimeoutMillis);
        assertEquals(0, sdk.getInt("totalSessions", -1));
        assertTrue(sdk.contains("firstSessionTime"));
    }

    @Test
    public void withoutANetworkTheSessionTimerFallsBackToTenSeconds() {
        // Removing the active network before the main screen is reached is what selects the
        // 10-second timeout.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppDriver.mainScreen();
        assertEquals(10000, StartAppSDK.core.sessionTimeoutMillis);
        // Without a network, no session count is written.
        assertFalse(SharedPrefsHelper.preferences(app).contains("totalSessions"));
    }
}
