/*
 * Resolves the activity to start, runs it through its full start-up in Robolectric, then walks its
 * window's view tree depth-first and prints each shown TextView. Buttons and edit fields are
 * TextViews too, so their texts print as well.
 */
package com.raltanex.moviesapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric, its host here: the manifest's launcher activity, or the one named
 * by -Dactivity, and prints the texts that its screen shows. Kept out of the plain test run:
 * mvn test -Dtest=Launch [-Dactivity=Main_10]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        // Without -Dactivity the manifest's launcher intent is used. With it, the name is taken
        // relative to the package, so Main_10 becomes com.raltanex.moviesapp.Main_10.
        Intent intent = name == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, app.getPackageName() + "." + name);
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives create, start, resume and visible, so the screen's views exist and are
        // attached before they are printed.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("Screen " + screen.getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown() skips views that are hidden themselves or that sit under a hidden ancestor.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
