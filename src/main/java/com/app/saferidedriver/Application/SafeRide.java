/*
 * Keeps the login state in one private SharedPreferences file through static helpers, so any
 * Context can write or read it without an instance of this class. Each value is found by its key
 * and its type, and each read falls back to the default the caller passes.
 */
package com.app.saferidedriver.Application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's Application. Its preferences file holds the login state: "is_login" and "user_id".
 */
public class SafeRide extends Application {

    private static final String PREF_FILE_NAME = "SafeRide";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveToPreferences(Context context, String preferenceName, boolean preferenceValue) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read straight after sees the new value.
        preferences(context).edit().putBoolean(preferenceName, preferenceValue).apply();
    }

    public static void saveToPreferences(Context context, String preferenceName, String preferenceValue) {
        preferences(context).edit().putString(preferenceName, preferenceValue).apply();
    }

    public static boolean readFromPreferences(Context context, String preferenceName, boolean defaultValue) {
        return preferences(context).getBoolean(preferenceName, defaultValue);
    }

    public static String readFromPreferences(Context context, String preferenceName, String defaultValue) {
        return preferences(context).getString(preferenceName, defaultValue);
    }
}
