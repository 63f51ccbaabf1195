/*
 * Writes string settings to the private preferences file pref_manager, where other code reads them
 * back by the same file name and key, and apply() saves them in the background.
 */
package com.raltanex.moviesapp.Provider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the app's string settings, such as NOT_RATE_APP.
 */
public class PrefManager {
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        this.pref = context.getSharedPreferences("pref_manager", Context.MODE_PRIVATE);
    }

    public void setString(String key, String value) {
        this.pref.edit().putString(key, value).apply();
    }
}
