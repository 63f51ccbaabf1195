/*
 * Launch screen that plays a bundled intro video and moves on to Main_platforms when the video
 * ends or two seconds after the start button is tapped. Either way it calls AdsLoaded.interoaded
 * and finishes. Both paths check isFinishing first, so whichever runs second does nothing. Each
 * creation also counts launches in SharedPref. Once the count passes a threshold, it requests the
 * Play in-app review flow.
 */
package com.raltanex.moviesapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.safedk.android.utils.Logger;
import com.raltanex.moviesapp.Ads.AdsLoaded;
import com.raltanex.moviesapp.Provider.PrefManager;

import org.greenrobot.eventbus.EventBus;

public class Main_20 extends AppCompatActivity {
    PrefManager prefManager;
    private PrefManager prf;
    SharedPref sharedPref;
    RelativeLayout startbtn;
    VideoView videoView;

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_star);
        myapp.getInstance().onCreate();
        this.prefManager = new PrefManager(getApplicationContext());
        this.startbtn = (RelativeLayout) findViewById(R.id.start_btn);
        this.sharedPref = new SharedPref(this);
        this.videoView = (VideoView) findViewById(R.id.videoView);
        // The android.resource URI of package name and raw id points the VideoView at the intro
        // clip in res/raw.
        this.videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro));
        this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override // android.media.MediaPlayer.OnCompletionListener
            public void onCompletion(MediaPlayer mediaPlayer) {
                Main_20.this.startNextActivity();
            }
        });
        // Playback starts at once; when the clip ends, the completion listener calls
        // startNextActivity.
        this.videoView.start();
        inAppReview();
        this.startbtn.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                final ProgressDialog progressDialog = new ProgressDialog(Main_20.this);
                progressDialog.show();
                progressDialog.setContentView(R.layout.progress_dialog);
                // The video can still finish during this delay and call startNextActivity. Both
                // paths check isFinishing.
                new Handler().postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        if (Main_20.this.isFinishing()) {
                            return;
                        }
                        progressDialog.dismiss();
                        safedkStartActivity(Main_20.this, new Intent(Main_20.this, Main_platforms.class));
                        AdsLoaded.interoaded(Main_20.this);
                        Main_20.this.finish();
                    }
                }, 2000L);
            }
        });
    }

    /**
     * Video-completion path. The isFinishing guard stops a second launch once the button's delayed
     * task has already moved on.
     */
    private void startNextActivity() {
        if (isFinishing()) {
            return;
        }
        safedkStartActivity(this, new Intent(this, Main_platforms.class));
        AdsLoaded.interoaded(this);
        finish();
    }

    /**
     * While the stored token is 3 or less, it is incremented and no review is requested; above 3,
     * the review flow is requested. For example, 3 becomes 4 with no prompt, and the next call,
     * reading 4, requests the flow. This method never resets the token, so every later call
     * requests the flow again.
     */
    private void inAppReview() {
        if (this.sharedPref.getInAppReviewToken() <= 3) {
            // The token is read twice; the value written is the read value plus one.
            this.sharedPref.updateInAppReviewToken(this.sharedPref.getInAppReviewToken() + 1);
        } else {
            final ReviewManager reviewManager = ReviewManagerFactory.create(this);
            // requestReviewFlow completes asynchronously. Only a successful result is passed to
            // launchReviewFlow, and a failed request is only logged.
            reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // The complete listener fires on any completion, so "In-App Review Success" is
                    // logged even when launching failed.
                    reviewManager.launchReviewFlow(this, task.getResult()).addOnFailureListener(exc -> {})
                            .addOnCompleteListener(task2 -> Log.d(EventBus.TAG, "In-App Review Success"))
                            .addOnFailureListener(exc -> Log.d(EventBus.TAG, "In-App Review Rating Failed"));
                }
            }).addOnFailureListener(exc -> Log.d("In-App Review", "In-App Request Failed " + String.valueOf(exc)));
        }
        // Logs the token after any increment, so it shows the value the next call will read.
        Log.d(EventBus.TAG, "in app review token : " + this.sharedPref.getInAppReviewToken());
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void safedkStartActivity(Main_20 activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/raltanex/moviesapp/Main_20;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
