/*
 * Static string, int and boolean getters and setters over one private SharedPreferences file,
 * which is fetched afresh on every call through the Application instance.
 */
package com.sytalix.axd.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sytalix.axd.ApplicationContext;

/**
 * The app's key-value settings (session token, current store, switches), kept in one
 * SharedPreferences file. A missing string reads as "".
 */
public class Preferences {

    private static final String NAME = "axd_preferences";

    /**
     * This needs ApplicationContext.onCreate to have run, since that call sets the instance read
     * here.
     */
    private static SharedPreferences prefs() {
        return ApplicationContext.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply() saves in the background, but a following get already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Only the int getter makes the caller pick a default.
     */
    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
