/*
 * Drives the Main_10 screen under Robolectric: its online and offline buttons, its rating dialog,
 * and the feedback that the dialog posts to the API server. Ad calls are checked through the log
 * entries of AdsLoaded, the rating choice through NOT_RATE_APP in the pref_manager preferences,
 * and server answers through toasts. Delayed steps run only when a test moves the main looper's
 * clock forward.
 */
package com.raltanex.moviesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class Main_10Test {
    private final Main_10 activity = launch();

    private static Main_10 launch() {
        return Robolectric.buildActivity(Main_10.class).setup().get();
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("AdsLoaded").stream().anyMatch(item -> item.msg.equals(text));
    }

    private String notRateApp() {
        return activity.getSharedPreferences("pref_manager", 0).getString("NOT_RATE_APP", null);
    }

    private Dialog rate() {
        activity.rateDialog(true);
        return ShadowDialog.getLatestDialog();
    }

    private static void userRates(Dialog dialog, float stars) {
        RatingBar bar = dialog.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        bar.setRating(stars);
        // setRating alone reports the change as not coming from the user, so the listener is also
        // called with fromUser true, as a touch would do.
        bar.getOnRatingBarChangeListener().onRatingChanged(bar, stars, true);
    }

    @Test
    public void onlineAndOfflineOpenBox0003AfterFourSeconds() {
        for (int button : new int[] {R.id.online_btn, R.id.offline_btn}) {
            ShadowLog.clear();
            Main_10 screen = launch();
            assertTrue(logged("loadbanner") && logged("LoadNative"));
            screen.findViewById(button).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Nothing has started at 3999 ms. One more ms reaches 4000 ms, when the progress
            // dialog closes and Main_box0003 starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3999));
            assertNull(shadowOf(screen).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            assertFalse(progress.isShowing());
            assertEquals(Main_box0003.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(logged("interoaded") && screen.isFinishing());
        }
    }

    @Test
    public void ratingDialogDismissesAndStoresNeverOnly() {
        activity.rateDialog(false);
        assertNull(ShadowDialog.getLatestDialog());
        Dialog dialog = rate();
        assertTrue(dialog.isShowing());
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        // A key other than Back leaves the dialog open; Back dismisses it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        // Later and Cancel close the dialog without storing anything, as the null below shows.
        for (int button : new int[] {R.id.button_later, R.id.button_cancel}) {
            dialog = rate();
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertNull(notRateApp());
        dialog = rate();
        ((RatingBar) dialog.findViewById(R.id.AppCompatRatingBar_dialog_rating_app)).setRating(5);
        userRates(dialog, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linear_layout_feedback).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_layout_rate).getVisibility());
        // Of the closing buttons, only Never stores NOT_RATE_APP as TRUE.
        dialog.findViewById(R.id.button_never).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("TRUE", notRateApp());
    }

    @Test
    public void highRatingOpensTheStoreOrElseItsWebAddress() {
        Dialog dialog = rate();
        // Four stars are enough to open the market link, close the dialog and store TRUE.
        userRates(dialog, 4);
        assertEquals("market://details?id=com.raltanex.moviesapp", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());
        assertEquals("TRUE", notRateApp());
        String web = "http://play.google.com/store/apps/details?id=com.raltanex.moviesapp";
        // With activity checks on, only intents that have a registered ResolveInfo can start. Only
        // the web address is registered, so the market link fails and the screen has to fall back
        // to the web address.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        userRates(rate(), 5);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackReachesTheServerAndToastsItsAnswer() throws Exception {
        MockWebServer server = new MockWebServer();
        // Answers are served in order: the first send gets the JSON success and the second gets a
        // 500.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"received\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        System.setProperty("api.url", server.url("/api/").toString());
        assertEquals(activity.getString(R.string.rating_done), sendFeedback(2, "More films"));
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/support/add/", request.getPath());
        // The form carries the fixed email text, the stars as a float followed by star(s) Rating,
        // and the typed text, all URL-encoded.
        assertEquals("email=Application%20rating%20feedback&name=2.0%20star%28s%29%20Rating&message=More%20films", request.getBody().readUtf8());
        assertEquals("TRUE", notRateApp());
        // A 500 answer toasts error_server, and so does a refused connection after shutdown.
        assertEquals(activity.getString(R.string.error_server), sendFeedback(1, "error answer"));
        server.shutdown();
        ShadowToast.reset();
        assertEquals(activity.getString(R.string.error_server), sendFeedback(1, "no server"));
        System.clearProperty("api.url");
    }

    private String sendFeedback(float stars, String text) throws InterruptedException {
        Dialog dialog = rate();
        userRates(dialog, stars);
        ((EditText) dialog.findViewById(R.id.edit_text_feed_back)).setText(text);
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.buttun_send_feedback).performClick();
        // The request runs off the main thread and its callback is posted back to the main looper.
        // The loop therefore sleeps and idles the looper until a new toast appears, and gives up
        // after 500 rounds of 10 ms, about 5 seconds.
        for (int wait = 0; wait < 500 && ShadowToast.shownToastCount() == toasts; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }
}
