/*
 * Builds a new Retrofit on each call and reads the api.url system property every time, so a
 * property set before a request applies to that request. Gson turns the bodies into objects, and
 * each callback is posted to the main thread's Handler.
 */
package com.raltanex.moviesapp.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for the API server. Its base URL is the system property api.url, by default
 * this machine's port 8080. Callbacks run on the main thread.
 */
public class apiClient {
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "http://localhost:8080/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
