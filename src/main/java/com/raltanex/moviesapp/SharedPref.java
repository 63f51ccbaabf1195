/*
 * Reads and writes one integer, in_app_review_token, in the private preferences file shared_pref.
 * A token that was never written reads as 0, and an update replaces it with apply(), which returns
 * before the disk write finishes.
 */
package com.raltanex.moviesapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the in-app review token, a launch count, across launches.
 */
public class SharedPref {
    private final SharedPreferences sharedPreferences;

    public SharedPref(Context context) {
        this.sharedPreferences = context.getSharedPreferences("shared_pref", Context.MODE_PRIVATE);
    }

    public Integer getInAppReviewToken() {
        return this.sharedPreferences.getInt("in_app_review_token", 0);
    }

    public void updateInAppReviewToken(int token) {
        this.sharedPreferences.edit().putInt("in_app_review_token", token).apply();
    }
}
