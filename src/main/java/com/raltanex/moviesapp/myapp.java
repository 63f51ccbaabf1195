/*
 * Keeps the running Application in a static field that onCreate sets; getInstance() returns null
 * until that has run.
 */
package com.raltanex.moviesapp;

import android.app.Application;

/**
 * The Application named in the manifest. Screens reach it through getInstance().
 */
public class myapp extends Application {
    private static myapp instance;

    public static myapp getInstance() {
        return instance;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
