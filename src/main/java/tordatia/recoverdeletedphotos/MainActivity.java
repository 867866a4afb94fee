/*
 * Main screen that holds the app behind storage permissions and an ad-consent step before showing
 * the start layout. onCreate checks permissions first, and once both are granted, either at once
 * or through the 201 request result, showConsentForm runs. The two a(...) overrides at the end of
 * the class then call applyConsent or refreshLayout, and both of these inflate activity_main and
 * bind the start image. Tapping that image requests any permissions still missing under code 300
 * and opens FirstActivity once they are granted. The options menu offers consent, more apps,
 * privacy, rate and share, and back needs two presses within two seconds to exit.
 */
package tordatia.recoverdeletedphotos;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import b.d.a.k;
import b.d.a.m;

import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity
        implements View.OnClickListener,
        b.d.a.c.c_2
        {
    public static String currentUrl = "";
    private ImageView startImage;
    /**
     * True during the two seconds after a first back press, and a second press inside that window
     * exits.
     */
    boolean exitPending = false;
    /**
     * Assigned in showConsentForm and read by the first a(...) override, so that override depends
     * on showConsentForm having run first.
     */
    private m consentForm;

    /**
     * Records the user's choice with StartApp, stamped with the current time, shows a toast for
     * the choice, and then switches to the main layout.
     */
    private void applyConsent(boolean personalized) {
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), personalized);
        if (personalized) {
            Toast.makeText(this, "Consented for Personalized ads", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Consented for non Personalized ads", Toast.LENGTH_LONG).show();
        }
        // Consent is the last step before the main layout, so only from here on is the start image
        // shown and clickable.
        showMainLayout();
    }

    /**
     * Must run after every setContentView(activity_main), because views looked up before that call
     * belong to the replaced layout.
     */
    private void bindViews() {
        startImage = findViewById(R.id.ivStart);
        startImage.setOnClickListener(this);
        LinearLayout adContainer = findViewById(R.id.llAdContainer);
        LinearLayout bannerContainer = findViewById(R.id.llBannerContainer);
    }

    private void startFirstActivity() {
        startActivity(new Intent(this, FirstActivity.class));
    }

    /**
     * Collects the storage permissions not yet granted. If none are missing it returns true so the
     * caller can proceed. Otherwise it shows an explanation dialog whose Accept button requests
     * only the missing ones under code 300, then returns false and leaves
     * onRequestPermissionsResult to continue.
     */
    private boolean requestStoragePermissions() {
        int writePermission = a.f.d.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = a.f.d.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> permissionsToRequest = new ArrayList<>();
        {
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (!permissionsToRequest.isEmpty()) {
                new b.e.a.c(MainActivity.this, b.e.a.c.a_2.VERTICAL).f(
                        R.color.colorPrimary).i(R.color.colorPrimary)
                        .c(R.drawable.ic_info_outline)
                        .b("Grant Permission?")
                        .a(false)
                        .d(R.string.notify_permission_info)
                        .b("Accept", new View.OnClickListener() {
                            public void onClick(View v) {
                                // For example, if only read is missing, the array holds just
                                // READ_EXTERNAL_STORAGE, so the result arrives with a single
                                // entry.
                                ActivityCompat.requestPermissions(MainActivity.this,
                                        permissionsToRequest
                                        .toArray(new String[permissionsToRequest.size()]), 300);
                            }
                        })
                        .a("Decline", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the Decline in checkStoragePermissions, declining here
                                // keeps the activity open.
                                Toast.makeText(MainActivity.this,
                                        "Permission not granted!", Toast.LENGTH_SHORT).show();
                            }
                        }).d();
                return false;
            }
        }
        return true;
    }
            // Builds the ad consent setup and shows the consent dialog
            private void showConsentForm() {
                m builder = new m(b.d.a.g.a);
                builder.a("https://privacy.example/home");
            	builder.a(true);
                builder.b(true);
                builder.a(k.e);
                builder.c(true);
                builder.d(true);
                builder.a(false);
                builder.e(true);
            	// Kept in a field so the first a(...) override can pass the same object on later.
            	consentForm = builder;
            	b.d.a.c.f().a(MainActivity.this, consentForm);
    }

    /**
     * Called on every consent path, and it replaces the whole content view, which is why views are
     * bound again.
     */
    private void showMainLayout() {
        setContentView(R.layout.activity_main);
        bindViews();
    }

    /**
     * If no app can handle ACTION_VIEW for the link, the exception is caught and a toast is shown
     * instead of a crash.
     */
    private void openPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(AppInfo.moreAppsUrl));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }

    private void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
    	
    	  // The app URL follows the colon directly, with no space between them.
    	  String shareText = AppInfo.appName + " is the best app to recover your deleted media. So what are you waiting for, download now. :" + AppInfo.appUrl;
      
    	intent.putExtra(Intent.EXTRA_TEXT,   shareText);
        // The chooser asks the user for a target app each time instead of using a default one.
        startActivity(Intent.createChooser(intent, "Share using"));
    }

    @SuppressLint({"InlinedApi"})
    boolean checkStoragePermissions() {
        boolean writeMissing = a.f.d.a_2
                .a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean readMissing = a.f.d.a_2.a(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;

        // For example, on API 23 with read granted and write denied, writeMissing is true, so the
        // condition fails and the dialog is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ((!writeMissing) && (!readMissing))) {
            return true;
        }
        new b.e.a.c(this, b.e.a.c.a_2.VERTICAL)
                .f(R.color.colorPrimary)
                .i(R.color.colorPrimary)
                .c(R.drawable.ic_info_outline)
                .b("Grant Permission?")
                .a(false)
                .d(R.string.notify_permission_info)
                .b("Accept", new View.OnClickListener() {
                    public void onClick(View v) {
                        // Both permissions are requested even if one is already granted, in the
                        // order write then read, and the 201 branch of onRequestPermissionsResult
                        // reads the results at indexes 0 and 1 in that order.
                        ActivityCompat.requestPermissions(
                                MainActivity.this,
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE},
                                201);
                    }
                }).a("Decline", new View.OnClickListener() {
            public void onClick(View v) {
                Toast.makeText(MainActivity.this,
                        "Permission not granted!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }).d();
        return false;
    }

    public void openRateApp() {
        Uri uri = Uri.parse(AppInfo.appUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                    .show();
        }
    }

    public void onBackPressed() {
        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG).show();
            // The Handler is created on the main thread, so the reset runs there 2000 ms later,
            // and a press after that shows the toast again.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.ivStart) {
            // Below M no runtime request is needed, so FirstActivity starts directly. From M on,
            // it starts here only when nothing is missing; otherwise the code-300 result handler
            // decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (requestStoragePermissions()) {
                    startFirstActivity();
                }
            } else {
                startFirstActivity();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // When permissions are missing, the consent form is shown later, from the 201 result, once
        // both are granted.
        if (checkStoragePermissions()) {
            showConsentForm();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.consent:
                // The consent item calls b.d.a.c.f().d() and then rebuilds and shows the form
                // again.
                b.d.a.c.f().d();
                showConsentForm();
                break;
            case R.id.more:
                // The more-apps link and the privacy page check for a network first, while rate
                // and share do not.
                if (isNetworkAvailable()) {
                    openPlayStore();
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.privacy_policy:
                if (isNetworkAvailable()) {
                    startActivity(new Intent(getApplicationContext(),
                            WebviewActivity.class));
                } else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rate:
                openRateApp();
                break;
            case R.id.share:
                shareApp();
                break;
        }
        // Returns true for every item, including ids that none of the cases above handle.
        return true;
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Code 201 comes from checkStoragePermissions and code 300 from requestStoragePermissions, and
     * any other code is ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 201) {
            if (requestCode == 300) {
                // Both permissions start as granted, so a permission missing from this result,
                // because it was already granted and not requested, still counts as granted. For
                // example, a request for READ alone that returns GRANTED leaves WRITE at its
                // default, and the check passes.
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, 
                        PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 
                        PackageManager.PERMISSION_GRANTED);
                // An empty result array leaves this branch doing nothing, with no toast and no new
                // request.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        Log.e("MainActivity",
                                "sms & location services permission granted");
                        startFirstActivity();
                    } else {
                        Log.e("MainActivity",
                                "Some permissions are not granted ask again ");
                        // If a rationale should be shown for either permission, an OK/Cancel
                        // dialog offers to ask again. When both calls return false, the user is
                        // instead pointed to the system settings.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                        Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showAlertDialog(
                                    "Storage Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                int which) {
                                            // Only BUTTON_POSITIVE is handled, so the Cancel
                                            // button, which gets the same listener, triggers no
                                            // action here.
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    requestStoragePermissions();
                                                    break;
                                            }
                                        }
                                    });
                        } else {
                            Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        } else if (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED
                || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission not granted", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            showConsentForm();
        }
    }

    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        Log.e("regi", "regi");
    }

    /**
     * Returns false when there is no active network, and counts a connection still being set up as
     * available.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnectedOrConnecting();
    }

    // Shows a dialog with OK and Cancel buttons sharing the same listener
    private void showAlertDialog(String message, DialogInterface.OnClickListener listener) {
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this);
        builder.a(message);
        builder.b("OK", listener);
        builder.a("Cancel", listener);
        builder.a().show();
    }


        /**
         * Passes the stored consentForm back to b.d.a.c.f(), together with the value read from the
         * argument, so showConsentForm must have set consentForm before this runs.
         */
        @Override
        public void a(b.d.a.r.h consentInfo) {
            b.d.a.c.f().a(this, consentForm, consentInfo.a());
        }

        /**
         * When refreshNeeded is true, the choice is applied to StartApp through applyConsent.
         * Otherwise only the layout is shown, through refreshLayout. A value outside the listed
         * cases leaves the current layout in place.
         */
        @Override
        public void a(b.d.a.e successfulConsent, boolean refreshNeeded) {
        if (refreshNeeded) {
            switch (successfulConsent.a()) {
                case NON_PERSONAL_CONSENT_ONLY:
                    // Inside this case the value is never PERSONAL_CONSENT, so personalized is always false.
                    boolean personalized = successfulConsent.a() == b.d.a.d.PERSONAL_CONSENT;
                    applyConsent(personalized);
                    break;
                case PERSONAL_CONSENT:
                case AUTOMATIC_PERSONAL_CONSENT:
                    applyConsent(successfulConsent.a().a());
                    break;
            }
            return;
        }
        switch (successfulConsent.a()) {
            case NON_PERSONAL_CONSENT_ONLY:
            case PERSONAL_CONSENT:
            case AUTOMATIC_PERSONAL_CONSENT:
                refreshLayout(successfulConsent.a().a());
                break;
        }
    }

    /**
     * Shows the main layout without setting StartApp consent, unlike applyConsent.
     */
    private void refreshLayout(boolean personalized) {
        showMainLayout();
    }
}
