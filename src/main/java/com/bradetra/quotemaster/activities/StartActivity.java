/*
 * Home screen that downloads category and author quote lists, shows three grids switched by bottom
 * navigation, and routes grid taps to quote lists, the user's posts, a quote entry dialog, the
 * store page or sharing. Both downloads go through the shared Volley queue, store JSON arrays in
 * AppData and share one progress dialog, which the first response dismisses. Taps record the
 * choice in AppData and selectedTab, then call the inherited openTab(); onOpenTabResult reads
 * selectedTab to pick the destination. It also schedules a daily notification alarm and, when ads
 * are enabled, loads a banner and requests ad data.
 */
package com.bradetra.quotemaster.activities;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import core.ads.manager.util.AdHelper;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quotes.app.base.BaseQuoteActivity;
import com.quotes.app.base.DialogCancelListener;
import com.quotes.app.base.AdLoadListener;
import com.quotes.app.base.AdErrorListener;
import com.quotes.app.base.ExitYesListener;
import com.quotes.app.base.ExitRateListener;
import com.quotes.app.base.ClearTextListener;
import com.quotes.app.base.SaveQuoteListener;
import com.quotes.app.adapters.HomeGridAdapter;
import com.quotes.app.adapters.QuoteGridAdapter;
import com.quotes.app.helpers.AppData;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bradetra.quotemaster.R;
import com.bradetra.quotemaster.utils.AppController;
import com.bradetra.quotemaster.utils.LocalNotificationReceiver;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseQuoteActivity {
    public static final int startCode = 0;
    /**
     * Only one of the three grids is visible at a time; navListener switches between them.
     */
    public GridView homeGrid, quotesCatsGrid, quotesAuthorsGrid;
    /**
     * Starts empty and is handed to HomeGridAdapter; home grid positions past AppData.homeItems
     * map onto its entries, each read for an a_link field.
     */
    public JSONArray moreApps = new JSONArray();
    /**
     * 1 opens a quote list, 2 the user's posts, 3 the add-quote dialog; read in onOpenTabResult.
     */
    public int selectedTab;
    /**
     * One dialog shared by loadQuotes and loadAuthors; it must exist before either is called.
     */
    public ProgressDialog progressDialog;

    /**
     * Going by the code, tab_my_quotes shows homeGrid and tab_home shows the category grid.
     * Returning true marks the item selected; unknown ids return false and leave the grids as they
     * were.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.tab_my_quotes:
                    homeGrid.setVisibility(View.VISIBLE);
                    quotesCatsGrid.setVisibility(View.GONE);
                    quotesAuthorsGrid.setVisibility(View.GONE);
                    return true;
                case R.id.tab_home:
                    homeGrid.setVisibility(View.GONE);
                    quotesCatsGrid.setVisibility(View.VISIBLE);
                    quotesAuthorsGrid.setVisibility(View.GONE);
                    return true;
                case R.id.tab_authors:
                    homeGrid.setVisibility(View.GONE);
                    quotesCatsGrid.setVisibility(View.GONE);
                    quotesAuthorsGrid.setVisibility(View.VISIBLE);
                    return true;
                default:
                    return false;
            }
        }
    };

    /**
     * Static so the anonymous Volley listeners can pass StartActivity.this. The isShowing check
     * turns a second dismissal, from whichever response arrives later, into a no-op.
     */
    public static void dismissProgress(StartActivity activity) {
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.start_activity);

        // The completion callback is empty, so nothing here waits for ad initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        if (AdHelper.isAdEnabled()) {
            AdView mAdView = findViewById(R.id.adView);
            AdHelper.loadBanner(this, mAdView);
        }

        // Runs on every creation. The PendingIntent is identical each time, so the system replaces
        // the existing alarm rather than adding another.
        scheduleDailyNotification(true);

        // Created before the loads below, which call isShowing on it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        // Both requests complete asynchronously after onCreate returns, so the grids set up below
        // exist before AppData.categoryQuotes or authorQuotes is filled.
        loadQuotes("http://quotes-api.example/www/quotesenglish/get_eng_quotes.php");
        loadAuthors("http://quotes-api.example/www/quotesenglish/get_eng_authors.php");

        if (AdHelper.isAdEnabled()) {
            JsonObjectRequest adRequest = new JsonObjectRequest(Request.Method.GET, "http://quotes-api.example/www/ad_img/get_quteng.php", null,
                    new AdLoadListener(this),
                    new AdErrorListener(this));
            AppController.getInstance().addToRequestQueue(adRequest);
        }

        homeGrid = findViewById(R.id.grdHome);
        quotesCatsGrid = findViewById(R.id.grdQuotesCats);
        quotesAuthorsGrid = findViewById(R.id.grdQuotesAuthors);

        // The label and image arrays come from AppData apart from the downloaded quote arrays, but
        // a tap's position indexes all of them, so they must be in the same order.
        quotesCatsGrid.setAdapter(new QuoteGridAdapter(this, AppData.categoryLabels, AppData.categoryImages));
        quotesAuthorsGrid.setAdapter(new QuoteGridAdapter(this, AppData.authorLabels, AppData.authorImages));
        homeGrid.setAdapter(new HomeGridAdapter(this, AppData.homeItems, moreApps));

        BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        quotesCatsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                AppData.isAuthor = false;
                AppData.selectedLabel = AppData.categoryLabels[position];
                AppData.selectedImage = AppData.categoryImages[position];
                // Reset first so that a failed lookup leaves it empty and the check below opens
                // nothing.
                AppData.selectedQuotes = "";

                try {
                    JSONObject jsonObject = AppData.categoryQuotes.getJSONObject(position);
                    String catQuotes = jsonObject.getString("quotes");
                    // The raw quotes field is passed through AppData.formatQuotes before being
                    // kept for the next screen.
                    AppData.selectedQuotes = AppData.formatQuotes(catQuotes);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                selectedTab = 1;
                // A category whose formatted quotes are empty, or whose JSON lookup failed, opens
                // nothing.
                if (!AppData.selectedQuotes.equals("")) {
                    openTab();
                }
            }
        });

        quotesAuthorsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // isAuthor tells author selections apart from categories for the screens that read
                // AppData; otherwise this mirrors the category handler, using
                // AppData.authorQuotes.
                AppData.isAuthor = true;
                AppData.selectedLabel = AppData.authorLabels[position];
                AppData.selectedImage = AppData.authorImages[position];
                AppData.selectedQuotes = "";

                try {
                    JSONObject jsonObject = AppData.authorQuotes.getJSONObject(position);
                    String catQuotes = jsonObject.getString("quotes");
                    AppData.selectedQuotes = AppData.formatQuotes(catQuotes);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                selectedTab = 1;
                if (!AppData.selectedQuotes.equals("")) {
                    openTab();
                }
            }
        });

        homeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The first four positions are fixed actions: 0 opens the user's posts, 1 the
                // add-quote dialog, 2 this app's store page and 3 a text share of that link.
                if (position == 0) {
                    selectedTab = 2;
                    openTab();
                } else if (position == 1) {
                    selectedTab = 3;
                    openTab();
                } else if (position == 2) {
                    //Check for rate option
                    String storeLink = "https://play.google.com/store/apps/details?id=" + StartActivity.this.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(storeLink));
                    startActivity(intent);
                } else if (position == 3) {
                    //Check for share option
                    String storeLink = "https://play.google.com/store/apps/details?id=" + StartActivity.this.getPackageName();
                    String shareBody = getResources().getString(R.string.app_name);
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, storeLink);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share Via"));
                } else {
                    try {
                        // Positions after the fixed items index moreApps by subtracting
                        // AppData.homeItems.length. For example, with four home items, position 5
                        // reads moreApps entry 1 and appends its a_link value to the store URL.
                        String appLink = "https://play.google.com/store/apps/details?id=" + moreApps.getJSONObject(position - AppData.homeItems.length).getString("a_link");
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(appLink));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public final void loadQuotes(String url) {

        // loadAuthors runs right after this while the dialog is already showing, so the check
        // keeps it from being shown twice.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        JsonObjectRequest feedReq = new JsonObjectRequest(
                Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Replaces the whole category array; the category grid's tap handler
                            // reads it by position.
                            AppData.categoryQuotes = response.getJSONArray("quote_list");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        //Passes activity instance.
                        dismissProgress(StartActivity.this);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed quote load only hides the dialog; the no-internet prompt comes
                        // from the error path in loadAuthors.
                        dismissProgress(StartActivity.this);
                    }
                });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(feedReq);
    }

    public final void loadAuthors(String url) {

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        JsonObjectRequest feedReq = new JsonObjectRequest(
                Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Replaces the whole author array read by the author grid's tap
                            // handler.
                            AppData.authorQuotes = response.getJSONArray("quote_list");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        //Passes activity instance.
                        dismissProgress(StartActivity.this);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            // The alert cannot be cancelled, so its Retry button, handled by
                            // DialogCancelListener with this activity and dialog, is the only way
                            // to close it.
                            AlertDialog alertDialog = new AlertDialog.Builder(StartActivity.this).create();

                            // Setting Dialog Title
                            alertDialog.setTitle("No Internet Connection");

                            // Setting Dialog Message
                            alertDialog.setMessage("Sorry, no internet connectivity detected. Please reconnect and try again.");

                            // Setting Icon to Dialog
                            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

                            // Setting Cancelable
                            alertDialog.setCancelable(false);

                            // Setting Retry Button
                            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Retry", new DialogCancelListener(StartActivity.this, alertDialog));

                            // Showing Alert Message
                            alertDialog.show();
                        } catch (Exception exception) {
                        }

                        // Reached even if building or showing the alert failed, since that
                        // exception is swallowed above.
                        dismissProgress(StartActivity.this);
                    }
                });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(feedReq);
    }

    @Override
    public void onOpenTabDenied(int requestCode) {
    }

    @Override
    public void onOpenTabResult(int requestCode) {
        // Only request code 100 is handled; other codes do nothing.
        if (requestCode == 100) {
            if (selectedTab == 1) {
                Intent sameTab = new Intent(StartActivity.this, QuotesActivity.class);
                if (AdHelper.isAdEnabled()) {
                    // The counter lives in AppData, so it counts list openings across the session:
                    // the 1st opens directly, the 2nd goes through showInterstitial with the
                    // intent, the 3rd opens directly, and so on.
                    AppData.adCounter++;
                    if (AppData.adCounter % 2 == 0) {
                        AdHelper.showInterstitial(this, sameTab, getString(R.string.INTRESTITIAL_1_ID));
                    } else {
                        startActivity(sameTab);
                    }
                } else {
                    startActivity(sameTab);
                }
            }

            if (selectedTab == 2) {
                Intent myPost = new Intent(StartActivity.this, MyPostActivity.class);
                if (AdHelper.isAdEnabled()) {
                    // Unlike the quote list, every opening of the posts screen goes through
                    // showInterstitial when ads are enabled.
                    AdHelper.showInterstitial(this, myPost, getString(R.string.INTRESTITIAL_1_ID));
                } else {
                    startActivity(myPost);
                }
            }

            if (selectedTab == 3) {
                final Dialog dialogAdd;
                dialogAdd = new Dialog(this, R.style.Dialog_No_Border);
                dialogAdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View dialogView = LayoutInflater.from(StartActivity.this).inflate(R.layout.add_text_dialog, null);
                final EditText edtQuote = dialogView.findViewById(R.id.edtAddQuote);
                TextView txtDiaClear = dialogView.findViewById(R.id.txtDiaClear);
                TextView txtDiaOK = dialogView.findViewById(R.id.txtDiaOK);

                // Clearing and saving are handled by listener classes that receive the EditText,
                // and for saving the dialog as well.
                txtDiaClear.setOnClickListener(new ClearTextListener(StartActivity.this, edtQuote));
                txtDiaOK.setOnClickListener(new SaveQuoteListener(StartActivity.this, dialogAdd, edtQuote));

                dialogAdd.setContentView(dialogView);
                dialogAdd.show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity here; it shows an exit dialog whose two buttons are
        // handled by ExitYesListener and ExitRateListener.
        final Dialog dialogExit;
        dialogExit = new Dialog(this, R.style.Dialog_No_Border);
        dialogExit.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View dialogView = LayoutInflater.from(this).inflate(R.layout.exit_app_dialog, null);
        Button txtExitYes = dialogView.findViewById(R.id.txtExitYes);
        Button txtExitRate = dialogView.findViewById(R.id.txtExitRate);
        txtExitYes.setOnClickListener(new ExitYesListener(StartActivity.this, dialogExit));
        txtExitRate.setOnClickListener(new ExitRateListener(StartActivity.this, dialogExit));
        dialogExit.setContentView(dialogView);
        dialogExit.show();
    }

    public final void scheduleDailyNotification(boolean repeating) {
        AlarmManager am = (AlarmManager) this.getSystemService(ALARM_SERVICE);

        // Targets the next 08:00 local time. Only hour and minute are set, so seconds and
        // milliseconds keep their current values. For example, at 09:15 that time has passed, so
        // one day is added and the alarm first fires tomorrow at 08:00; at 07:30 it fires today.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        Intent intent = new Intent(StartActivity.this, LocalNotificationReceiver.class);
        // Request code 0 and no flags yield the same PendingIntent on every call, which is what
        // lets a later schedule replace the earlier alarm.
        PendingIntent broadcast = PendingIntent.getBroadcast(StartActivity.this, 0, intent, 0);
        long time = calendar.getTimeInMillis();
        if (!repeating) {
            // The one-shot mode ignores the computed time and fires three seconds from now on the
            // elapsed-realtime clock.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 3000, broadcast);
        } else {
            // The repeating mode uses wall-clock time, first firing at the computed 08:00 and then
            // once per day.
            am.setRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, broadcast);
        }
    }
}
