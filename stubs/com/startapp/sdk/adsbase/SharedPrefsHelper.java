// Stand-in for the outside ad SDK's SharedPrefsHelper: the SDK's values in real shared preferences.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("com.startapp.sdk", Context.MODE_PRIVATE);
    }

    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putInteger(Context context, String key, Integer value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void putLong(Context context, String key, Long value) {
        preferences(context).edit().putLong(key, value).apply();
    }
}
