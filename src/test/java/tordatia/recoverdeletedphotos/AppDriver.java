/*
 * Drives the app under Robolectric the way a user would: it sets the storage permissions, launches
 * the main activity, answers dialogs and follows started activities. Each step ends by running the
 * main looper's pending tasks. That way dialogs, toasts and posted results already exist when the
 * caller asserts on them.
 */
package tordatia.recoverdeletedphotos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The steps that the tests take as a user would. */
public class AppDriver {
    /**
     * Always granted or denied together, as a pair.
     */
    public static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static void grantStorage(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        }
    }

    public static MainActivity launch() {
        // setup() takes the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Storage granted, the app started and "Personalised" answered: the main screen. */
    public static MainActivity mainScreen() {
        grantStorage(true);
        MainActivity activity = launch();
        // With storage already granted, the first dialog to appear is the consent one.
        click(DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    /** Clicks a button of the dialog on top. */
    public static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** The next activity that the given one started, built and shown. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each call uses up one
        // start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from that same intent, so its extras, such as a folder position, reach the new
        // activity.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        // Runs the tasks that are due now on the paused main looper. Delayed tasks wait until the
        // clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
