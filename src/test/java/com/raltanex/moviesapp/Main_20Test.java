/*
 * Drives the launcher screen Main_20 under Robolectric: the intro video, the start button with its
 * two-second delay, and the launch count that leads to the in-app review request. Every path that
 * leaves must open Main_platforms once, log an interstitial call and finish the screen.
 */
package com.raltanex.moviesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Main_20Test {
    private static Main_20 launch() {
        return Robolectric.buildActivity(Main_20.class).setup().get();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    private static void assertOpenedPlatforms(Main_20 activity) {
        // Takes the oldest started activity not yet taken, so a second call returns null unless
        // another start happened.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main_platforms.class.getName(), next.getComponent().getClassName());
        assertTrue(logged("AdsLoaded", "interoaded"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherIsMain20UnderTheApplication() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Main_20.class.getName(), start.getComponent().getClassName());
        assertTrue(app instanceof myapp);
        assertTrue(launch().findViewById(R.id.videoView) instanceof VideoView);
        assertTrue(myapp.getInstance() == app);
    }

    @Test
    public void introVideoPlaysThenOpensPlatforms() {
        Main_20 activity = launch();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals(2131755010, R.raw.intro);
        // The video plays from the raw resource addressed by its numeric id, and playback is
        // already started on launch.
        assertEquals("android.resource://com.raltanex.moviesapp/" + R.raw.intro, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Calling the completion listener by hand stands for the video reaching its end.
        video.getOnCompletionListener().onCompletion(null);
        assertOpenedPlatforms(activity);
    }

    @Test
    public void startButtonOpensPlatformsAfterTwoSecondsAndTheVideoEndOpensNothingMore() {
        Main_20 activity = launch();
        activity.findViewById(R.id.start_btn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        ViewGroup content = progress.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ProgressBar);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Nothing opens at 1999 ms. The next ms reaches 2000 ms, when the dialog closes and
        // Main_platforms opens.
        looper.idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(activity).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(1));
        assertFalse(progress.isShowing());
        assertOpenedPlatforms(activity);
        // A video end after leaving must start nothing more.
        shadowOf((VideoView) activity.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void videoEndDuringTheStartDelayOpensPlatformsOnce() {
        Main_20 activity = launch();
        activity.findViewById(R.id.start_btn).performClick();
        // The video ends during the delay and opens Main_platforms. The delayed step must not open
        // it again: after two more seconds nothing starts and the interstitial is logged only
        // once.
        shadowOf((VideoView) activity.findViewById(R.id.videoView)).getOnCompletionListener().onCompletion(null);
        assertOpenedPlatforms(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, ShadowLog.getLogsForTag("AdsLoaded").stream().filter(item -> item.msg.contains("interoaded")).count());
    }

    @Test
    public void fifthLaunchAsksForTheReviewFlow() {
        // The token counts launches but stops at 4. Launches 1 to 4 store 1 to 4, and the fifth
        // still reads 4 and is the first to log In-App Request Failed. Logs build up across the
        // loop, so the check on each launch shows that no earlier launch logged it.
        for (int launch = 1; launch <= 5; launch++) {
            launch();
            // Idling runs the work each launch posts to the main looper before the token is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Math.min(launch, 4), new SharedPref(RuntimeEnvironment.getApplication()).getInAppReviewToken().intValue());
            assertEquals(launch == 5, logged("In-App Review", "In-App Request Failed"));
        }
    }
}
