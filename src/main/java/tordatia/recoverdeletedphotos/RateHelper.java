package tordatia.recoverdeletedphotos;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * A flag in shared preferences that asks for a rating on the next screen that checks it.
 */
public class RateHelper {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("rate", Context.MODE_PRIVATE);
    }

    public static void saveFlag(String key, boolean value, Context context) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * When the flag is set, clears it and asks the user to rate the app.
     */
    public static void checkFlag(String key, final Activity activity) {
        if (!preferences(activity).getBoolean(key, false)) {
            return;
        }
        saveFlag(key, false, activity);
        new AlertDialog.Builder(activity)
                .setTitle("Rate " + AppInfo.appName)
                .setMessage("Were your photos restored? Please rate the app.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppInfo.appUrl)));
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
