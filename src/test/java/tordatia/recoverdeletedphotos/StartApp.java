/*
 * Resolves the launcher activity from the manifest's launch intent, drives it through
 * Robolectric's full lifecycle and drains the main looper. A showing dialog is printed if there is
 * one, else the activity's window, by a depth-first walk over the view tree.
 */
package tordatia.recoverdeletedphotos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the README's start command. It starts the app in Robolectric as Android would, the
 * manifest's Application and then its launcher activity, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and the next line then
        // throws a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work posted to the main thread during setup, so a dialog shown from a posted
        // task exists before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + app.getClass().getName() + ", then " + launcher.getName() + ". The screen shows:");
        Dialog dialog = ShadowDialog.getLatestDialog();
        print((dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView());
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
