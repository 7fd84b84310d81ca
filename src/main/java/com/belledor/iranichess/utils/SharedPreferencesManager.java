/*
 * Opens the private file once, in the constructor, and builds a new UserSharedPreferences on each
 * get_shared_preferences call, so values written later appear only in later calls.
 */
package com.belledor.iranichess.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the stored user from the app's own preference file, apart from the package-named one
 * that the launcher's A/B setup clears.
 */
public class SharedPreferencesManager {
    public static final String PREFS_NAME = "user";
    public static final String KEY_PREMIUM = "itspermium";
    public static final String KEY_INTERSTITIAL_ID = "interstitalid";

    private final SharedPreferences prefs;

    public SharedPreferencesManager(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public UserSharedPreferences get_shared_preferences() {
        UserSharedPreferences user = new UserSharedPreferences();
        // Missing keys read as false and an empty string, so a fresh install is never premium.
        user.itspermium = prefs.getBoolean(KEY_PREMIUM, false);
        user.interstitalid = prefs.getString(KEY_INTERSTITIAL_ID, "");
        return user;
    }
}
