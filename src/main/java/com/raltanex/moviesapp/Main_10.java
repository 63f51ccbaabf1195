/*
 * Shows a screen with two buttons, each showing a progress dialog and waiting four seconds. Each
 * then opens Main_box0003, calls AdsLoaded.interoaded and finishes this activity. Banner and
 * native ads are requested through AdsLoaded on creation. rateDialog builds a bottom-anchored
 * rating dialog: more than three stars sends the user to the store listing, fewer switches to a
 * feedback form posted through the REST client, and several choices store NOT_RATE_APP as TRUE in
 * PrefManager. Each startActivity call here goes through safedkStartActivity, which logs before
 * starting.
 */
package com.raltanex.moviesapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;

import com.safedk.android.utils.Logger;
import com.raltanex.moviesapp.Ads.AdsLoaded;
import com.raltanex.moviesapp.Provider.PrefManager;
import com.raltanex.moviesapp.api.apiClient;
import com.raltanex.moviesapp.api.apiRest;
import com.raltanex.moviesapp.entity.ApiResponse;

import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Main_10 extends AppCompatActivity {
    private Dialog dialog;
    RelativeLayout ofline;
    RelativeLayout online;
    private Dialog rateDialog;

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_online);
        myapp.getInstance().onCreate();
        this.online = (RelativeLayout) findViewById(R.id.online_btn);
        this.ofline = (RelativeLayout) findViewById(R.id.offline_btn);
        AdsLoaded.loadbanner(this);
        AdsLoaded.LoadNative(this);
        this.online.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // The custom layout is set after show(), so it replaces the content ProgressDialog
                // installs when first shown.
                final ProgressDialog progressDialog = new ProgressDialog(Main_10.this);
                progressDialog.show();
                progressDialog.setContentView(R.layout.progress_dialog);
                // Each tap posts its own delayed task, which does nothing once the activity is
                // finishing. The task starts the next screen before finishing this one.
                new Handler().postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        if (Main_10.this.isFinishing()) {
                            return;
                        }
                        progressDialog.dismiss();
                        safedkStartActivity(Main_10.this, new Intent(Main_10.this, Main_box0003.class));
                        // AdsLoaded.interoaded receives this activity after the next screen is
                        // started and before finish is called.
                        AdsLoaded.interoaded(Main_10.this);
                        Main_10.this.finish();
                    }
                }, 4000L);
            }
        });
        // Same delay, guard, target screen and ad call as the online button; only the tapped view
        // differs.
        this.ofline.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                final ProgressDialog progressDialog = new ProgressDialog(Main_10.this);
                progressDialog.show();
                progressDialog.setContentView(R.layout.progress_dialog);
                new Handler().postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        if (Main_10.this.isFinishing()) {
                            return;
                        }
                        progressDialog.dismiss();
                        safedkStartActivity(Main_10.this, new Intent(Main_10.this, Main_box0003.class));
                        AdsLoaded.interoaded(Main_10.this);
                        Main_10.this.finish();
                    }
                }, 4000L);
            }
        });
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
    }

    /**
     * With show true, builds and shows the rating dialog, wiring four buttons, the rating bar and
     * the Back key. With show false, puts a fresh dialog in rateDialog and dismisses it without
     * showing it. Each call overwrites the field, so the listeners always dismiss whatever dialog
     * the field holds at that moment.
     */
    public void rateDialog(boolean show) {
        if (show) {
            this.rateDialog = new Dialog(this, R.style.Theme_Dialog);
            // The feature has to be requested before setContentView.
            this.rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.rateDialog.setCancelable(true);
            this.rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = this.rateDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // The dialog sits at the bottom edge.
            attributes.gravity = Gravity.BOTTOM;
            // The screen behind is not dimmed.
            attributes.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(attributes);
            final PrefManager prefManager = new PrefManager(getApplicationContext());
            // This false overrides the true set above, so the dialog cannot be cancelled by an
            // outside touch; Back is handled by the key listener below.
            this.rateDialog.setCancelable(false);
            this.rateDialog.setContentView(R.layout.dialog_rating_app);
            final AppCompatRatingBar appCompatRatingBar = (AppCompatRatingBar) this.rateDialog.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
            final LinearLayout feedbackLayout = (LinearLayout) this.rateDialog.findViewById(R.id.linear_layout_feedback);
            final LinearLayout rateLayout = (LinearLayout) this.rateDialog.findViewById(R.id.linear_layout_rate);
            Button button = (Button) this.rateDialog.findViewById(R.id.buttun_send_feedback);
            Button button2 = (Button) this.rateDialog.findViewById(R.id.button_later);
            Button button3 = (Button) this.rateDialog.findViewById(R.id.button_never);
            Button button4 = (Button) this.rateDialog.findViewById(R.id.button_cancel);
            // Never: stores NOT_RATE_APP as TRUE so the choice persists, then closes the dialog.
            button3.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    prefManager.setString("NOT_RATE_APP", "TRUE");
                    Main_10.this.rateDialog.dismiss();
                }
            });
            // Later and Cancel only close the dialog and store nothing.
            button2.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Main_10.this.rateDialog.dismiss();
                }
            });
            button4.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    Main_10.this.rateDialog.dismiss();
                }
            });
            final EditText editText = (EditText) this.rateDialog.findViewById(R.id.edit_text_feed_back);
            button.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    // The flag is written before the request is sent, so it stays set even if
                    // sending fails.
                    prefManager.setString("NOT_RATE_APP", "TRUE");
                    // Sends a support request whose second field holds the rating as text (2.0
                    // stars gives "2.0 star(s) Rating") and whose third holds the typed feedback.
                    apiClient.getClient().create(apiRest.class).addSupport("Application rating feedback", appCompatRatingBar.getRating() + " star(s) Rating", editText.getText().toString()).enqueue(new Callback<ApiResponse>() {
                        @Override // retrofit2.Callback
                        public void onFailure(Call<ApiResponse> call, Throwable th) {
                            Toasty.error(Main_10.this.getApplicationContext(), Main_10.this.getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                            Main_10.this.rateDialog.dismiss();
                        }

                        @Override // retrofit2.Callback
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            // A non-2xx reply shows the same server-error toast as a network
                            // failure; both outcomes then close the dialog.
                            if (response.isSuccessful()) {
                                Toasty.success(Main_10.this.getApplicationContext(), Main_10.this.getResources().getString(R.string.rating_done), Toast.LENGTH_SHORT).show();
                            } else {
                                Toasty.error(Main_10.this.getApplicationContext(), Main_10.this.getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                            }
                            Main_10.this.rateDialog.dismiss();
                        }
                    });
                }
            });
            appCompatRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override // android.widget.RatingBar.OnRatingBarChangeListener
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    String packageName;
                    // Only changes made by the user act; rating changes made in code are ignored.
                    if (fromUser) {
                        // More than 3 stars, such as 3.5 or 4.0, opens the store listing; 3.0 or
                        // less reveals the feedback form instead.
                        if (rating > 3.0f) {
                            packageName = Main_10.this.getApplication().getPackageName();
                            // If no app handles the market scheme, startActivity throws
                            // ActivityNotFoundException and the same listing is opened as a web
                            // address.
                            try {
                                safedkStartActivity(Main_10.this, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                            } catch (ActivityNotFoundException unused) {
                                safedkStartActivity(Main_10.this, new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                            }
                            prefManager.setString("NOT_RATE_APP", "TRUE");
                            Main_10.this.rateDialog.dismiss();
                            // Returning here skips the switch to the feedback form below.
                            return;
                        }
                        // The feedback form replaces the rating area inside the same dialog; the
                        // flag is not written on this path until Send or Never is tapped.
                        feedbackLayout.setVisibility(View.VISIBLE);
                        rateLayout.setVisibility(View.GONE);
                    }
                }
            });
            this.rateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override // android.content.DialogInterface.OnKeyListener
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Only Back is consumed and dismisses; other keys reach the views.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Main_10.this.rateDialog.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            this.rateDialog.show();
            return;
        }
        // show false path: the field now points to this new dialog, which is configured and then
        // dismissed without ever being shown.
        this.rateDialog = new Dialog(this, R.style.Theme_Dialog);
        this.rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.rateDialog.setCancelable(true);
        this.rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.rateDialog.getWindow();
        this.rateDialog.dismiss();
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void safedkStartActivity(Main_10 activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/raltanex/moviesapp/Main_10;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
