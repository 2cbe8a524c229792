/*
 * Static helpers that read and write single values in the THEME_PREFS SharedPreferences file in
 * private mode. A null context never throws: getters return false, 0 or an empty string, and the
 * saveData overloads do nothing. The boolean and int getters also catch exceptions and return the
 * same fallback, for example the ClassCastException SharedPreferences throws when a key holds a
 * value of another type.
 */
package com.seltetra.new_theme_keyboard.preference;

import android.content.Context;

public class PreferenceManager {

    public static boolean getBooleanData(Context context, String key) {
        if (context == null) {
            return false;
        }
        try {
            return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    public static int getIntData(Context context, String key) {
        if (context == null) {
            return 0;
        }
        try {
            return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getInt(key, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getStringData(Context context, String key) {
        if (context == null) {
            return "";
        }
        // Only the app version code read is guarded against exceptions.
        if (!key.matches(PreferenceKeys.APP_VERSION_CODE)) {
            // Other keys are read without a catch, so a key holding a non-string value throws to
            // the caller.
            return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getString(key, "");
        }
        try {
            return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * failed write is not reported here.
     */
    public static void saveData(Context context, String key, String value) {
        if (context != null) {
            context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }

    /**
     * The fallback on a null context or an exception is false, not defaultVal; e.g.
     * getBooleanData(null, key, true) returns false.
     */
    public static boolean getBooleanData(Context context, String key, boolean defaultVal) {
        if (context == null) {
            return false;
        }
        try {
            return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getBoolean(key, defaultVal);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * As with the boolean variant, a null context or an exception yields 0 rather than defaultVal,
     * so getIntData(null, key, 5) returns 0.
     */
    public static int getIntData(Context context, String key, int defaultVal) {
        if (context == null) {
            return 0;
        }
        try {
            return context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).getInt(key, defaultVal);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void saveData(Context context, String key, int value) {
        if (context != null) {
            context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        }
    }

    public static void saveData(Context context, String key, boolean value) {
        if (context != null) {
            context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        }
    }

    public static void saveData(Context context, String key, float value) {
        if (context != null) {
            context.getSharedPreferences(PreferenceKeys.THEME_PREFS, Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
        }
    }
}
