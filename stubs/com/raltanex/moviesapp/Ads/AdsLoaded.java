// Stand-in for the ad network, which is not rebuilt here: it shows no ads and logs each call.
package com.raltanex.moviesapp.Ads;

import android.app.Activity;
import android.util.Log;

public class AdsLoaded {
    public static void loadbanner(Activity activity) {
        Log.d("AdsLoaded", "loadbanner");
    }

    public static void LoadNative(Activity activity) {
        Log.d("AdsLoaded", "LoadNative");
    }

    public static void interoaded(Activity activity) {
        Log.d("AdsLoaded", "interoaded");
    }
}
