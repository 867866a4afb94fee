// Stand-in for b.d.a, an outside ad-consent manager that no registry serves: the members that the app
// calls. It asks personalised or non-personalised ads once, keeps the answer in shared preferences and
// hands it to the activity, which implements c_2.
package b.d.a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import b.d.a.r.h;

public class c {
    /** What the activity that asks is told. */
    public interface c_2 {
        /** No answer is stored yet. */
        void a(h consentInfo);

        /** The answer; refreshNeeded is true when it was just given. */
        void a(e successfulConsent, boolean refreshNeeded);
    }

    private static final c manager = new c();
    private SharedPreferences preferences;

    public static c f() {
        return manager;
    }

    public void a(Application application) {
        preferences = application.getSharedPreferences("ad_consent", Context.MODE_PRIVATE);
    }

    /** Answers the activity with the stored answer, or with the consent info when there is none. */
    public void a(Activity activity, m setup) {
        d stored = d.valueOf(preferences.getString("answer", d.UNKNOWN.name()));
        if (stored == d.UNKNOWN) {
            ((c_2) activity).a(new h(stored));
        } else {
            ((c_2) activity).a(new e(stored), false);
        }
    }

    /** Asks with the dialog that the setup describes, stores the answer and hands it on. */
    public void a(final Activity activity, m setup, d current) {
        new AlertDialog.Builder(activity)
                .setTitle("Ads")
                .setMessage("May the ads you see be personalised?\n\nPrivacy policy: " + setup.privacyUrl)
                .setCancelable(setup.cancelable)
                .setPositiveButton("Personalised", answer(activity, d.PERSONAL_CONSENT))
                .setNegativeButton("Non-personalised", answer(activity, d.NON_PERSONAL_CONSENT_ONLY))
                .show();
    }

    private DialogInterface.OnClickListener answer(final Activity activity, final d choice) {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                preferences.edit().putString("answer", choice.name()).apply();
                ((c_2) activity).a(new e(choice), true);
            }
        };
    }

    /** Forgets the stored answer. */
    public void d() {
        preferences.edit().remove("answer").apply();
    }
}
