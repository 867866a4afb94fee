/*
 * Tests the main screen under Robolectric: the storage request at start with code 201 and its
 * denial paths, the consent dialog and its remembered answer, the double back press, the start
 * button's own request with code 300, and each menu item. Dialogs are answered through AppDriver,
 * and results are read from shadow toasts, started intents and requested permissions. Grant
 * results use the platform codes 0 for granted and -1 for denied.
 */
package tordatia.recoverdeletedphotos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tordatia.recoverdeletedphotos.AppDriver.STORAGE;
import static tordatia.recoverdeletedphotos.AppDriver.click;
import static tordatia.recoverdeletedphotos.AppDriver.grantStorage;
import static tordatia.recoverdeletedphotos.AppDriver.idle;
import static tordatia.recoverdeletedphotos.AppDriver.launch;
import static tordatia.recoverdeletedphotos.AppDriver.mainScreen;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int OK = DialogInterface.BUTTON_POSITIVE;
    private static final int DECLINE = DialogInterface.BUTTON_NEGATIVE;

    @Test
    public void startAsksForStorageThenForConsent() {
        MainActivity activity = launch();
        // The start button is not in the layout until consent is answered.
        assertNull(activity.findViewById(R.id.ivStart));
        // OK on the storage explanation leads to the request with code 201.
        click(OK);
        assertEquals(201, shadowOf(activity).getLastRequestedPermission().requestCode);
        grantStorage(true);
        // The test passes the grant result in itself.
        activity.onRequestPermissionsResult(201, STORAGE, new int[]{0, 0});
        idle();
        click(OK);
        // OK on the consent dialog picks personalised ads.
        assertEquals("Consented for Personalized ads", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.findViewById(R.id.ivStart));
    }

    @Test
    public void declinedOrDeniedStorageAtStartClosesTheApp() {
        MainActivity declined = launch();
        // Declining the explanation closes the app without making a request.
        click(DECLINE);
        assertEquals("Permission not granted!", ShadowToast.getTextOfLatestToast());
        assertTrue(declined.isFinishing());

        // Two refused results: one of the two permissions denied, and the empty result the
        // platform gives when a request is cancelled. Both close the app.
        for (int[] result : new int[][]{{0, -1}, {}}) {
            MainActivity denied = launch();
            click(OK);
            denied.onRequestPermissionsResult(201, result.length == 0 ? new String[0] : STORAGE, result);
            assertEquals("Permission not granted", ShadowToast.getTextOfLatestToast());
            assertTrue(denied.isFinishing());
        }
    }

    @Test
    public void consentIsRememberedForTheNextStart() {
        mainScreen();
        Dialog consent = ShadowDialog.getLatestDialog();
        MainActivity again = launch();
        assertNotNull(again.findViewById(R.id.ivStart));
        // No new dialog on the second start, so the first answer was stored.
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuConsentForgetsTheAnswerAndAsksAgain() {
        MainActivity activity = mainScreen();
        Dialog first = ShadowDialog.getLatestDialog();
        // The menu item brings up a fresh consent dialog even though one was already answered.
        select(activity, R.id.consent);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        // The negative button picks non-personalised ads.
        click(DECLINE);
        assertEquals("Consented for non Personalized ads", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity activity = mainScreen();
        activity.onBackPressed();
        assertEquals("click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Advancing the clock by exactly 2000 ms is enough for the next press to count as a first
        // press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // This press comes within two seconds of the one before, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startButtonAsksForMissingStorageThenOpensTheScan() {
        MainActivity activity = mainScreen();
        // Revoking storage after reaching the main screen sends the start button down its own
        // permission path.
        grantStorage(false);
        activity.findViewById(R.id.ivStart).performClick();
        // OK on the explanation leads to a request with code 300, not 201.
        click(OK);
        assertEquals(300, shadowOf(activity).getLastRequestedPermission().requestCode);
        grantStorage(true);
        // Once both permissions are granted, the scan screen starts.
        activity.onRequestPermissionsResult(300, STORAGE, new int[]{0, 0});
        assertEquals(FirstActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startButtonDenialOffersTheRationaleOrSettings() {
        MainActivity activity = mainScreen();
        grantStorage(false);
        // A permission left out of the request counts as granted.
        activity.onRequestPermissionsResult(300, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // Both refused with no rationale to show, so only the settings toast appears.
        activity.onRequestPermissionsResult(300, STORAGE, new int[]{-1, -1});
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        // Once a rationale should be shown, a denial brings up a dialog instead, and two OK
        // presses lead back to a request with code 300.
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(300, STORAGE, new int[]{-1, -1});
        idle();
        click(OK);
        click(OK);
        assertEquals(300, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void menuMoreOpensTheMakersStorePage() {
        MainActivity activity = mainScreen();
        select(activity, R.id.more);
        assertViews(activity, AppInfo.moreAppsUrl);
    }

    @Test
    public void menuPrivacyPolicyShowsThePolicyPage() {
        MainActivity activity = mainScreen();
        select(activity, R.id.privacy_policy);
        // WebviewActivity makes a WebView its whole content view, so it is the content frame's
        // only child.
        ViewGroup content = AppDriver.next(activity, WebviewActivity.class).get().findViewById(android.R.id.content);
        assertEquals("https://privacy.example/home", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void menuRateOpensTheAppsStorePage() {
        MainActivity activity = mainScreen();
        select(activity, R.id.rate);
        assertViews(activity, AppInfo.appUrl);
    }

    @Test
    public void menuShareOffersTheShareText() {
        MainActivity activity = mainScreen();
        select(activity, R.id.share);
        // The share text goes inside a chooser and is read from the wrapped intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(AppInfo.appName) && text.contains(AppInfo.appUrl));
    }

    @Test
    public void menuLinksNeedANetworkAndAStoreApp() {
        MainActivity activity = mainScreen();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Without an active network, these items show a toast and start nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (int item : new int[]{R.id.more, R.id.privacy_policy}) {
            select(activity, item);
            assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With checkActivities(true), Robolectric throws when no installed activity can handle an
        // intent, and the store links report that case with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (int item : new int[]{R.id.more, R.id.rate}) {
            // Reset so that the toast checked comes from this item.
            ShadowToast.reset();
            select(activity, item);
            assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Checks that the next started activity views exactly the given address.
     */
    private static void assertViews(MainActivity activity, String url) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
    }

    private static void select(MainActivity activity, int item) {
        // A PopupMenu supplies a real Menu for the activity to inflate its options into. The
        // anchor view is needed only to build it.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.ivStart)).getMenu();
        activity.onCreateOptionsMenu(menu);
        // Selecting through the activity's own handler and then idling has the same effect as a
        // tap.
        activity.onOptionsItemSelected(menu.findItem(item));
        idle();
    }
}
