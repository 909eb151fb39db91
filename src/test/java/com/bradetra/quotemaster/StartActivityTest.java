/*
 * Tests the start screen against a local HTTP server. Coverage includes the category, author and
 * more-apps lists it loads into AppData, the grid tabs, the storage-permission step before quotes
 * open, and the quotes list and editor reached from it. It also covers the no-connection dialog
 * with retry, the home cells, the exit dialog, and the daily reminder alarm and notification.
 * AppData statics are shared by every test, so each test starts from emptied lists.
 */
package com.bradetra.quotemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetra.quotemaster.activities.EditActivity;
import com.bradetra.quotemaster.activities.MyPostActivity;
import com.bradetra.quotemaster.activities.QuotesActivity;
import com.bradetra.quotemaster.activities.StartActivity;
import com.bradetra.quotemaster.utils.LocalNotificationReceiver;
import com.quotes.app.helpers.AppData;
import com.sun.net.httpserver.HttpServer;

import core.quotes.editor.utils.AppState;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.TimeZone;

import server.QuotesServer;

public class StartActivityTest extends AppTest {
    static HttpServer server;
    StartActivity activity;

    @Before
    public void serverUp() throws Exception {
        // The server is static, started once and then reused by every test in the run.
        if (server == null) {
            server = QuotesServer.start();
        }
        // Requests reach the server through the JVM http.proxyPort setting. serverDown points it
        // at port 1 so every load fails.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // Emptied so that a wait cannot pass on lists left by an earlier test, and so that a test
        // that never loads sees no quotes.
        AppData.categoryQuotes = new JSONArray();
        AppData.authorQuotes = new JSONArray();
    }

    // nothing listens on port 1 of this machine
    void serverDown() {
        System.setProperty("http.proxyPort", "1");
    }

    StartActivity open() {
        return activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    void loaded() throws Exception {
        open();
        // The counts 3, 3 and 2 are the sizes these tests expect from the local server. The lists
        // fill in the background, hence the polling.
        waitFor(() -> AppData.categoryQuotes.length() == 3 && AppData.authorQuotes.length() == 3 && activity.moreApps.length() == 2);
    }

    String storeLink() {
        return AppData.storeLinkPrefix + app.getPackageName();
    }

    @Test
    public void launchLoadsTheListsAndSchedulesTheReminder() throws Exception {
        // a zone where it is past noon now, so today's 8:00 has gone by
        TimeZone zone = TimeZone.getDefault(), noon = TimeZone.getTimeZone(String.format("GMT%+d", 12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)));
        TimeZone.setDefault(noon);
        try {
            // The alarm time is worked out while the activity starts, so loading runs inside the
            // zone change. The finally block restores the default zone for the other tests.
            loaded();
        } finally {
            TimeZone.setDefault(zone);
        }
        // The progress dialog is the first dialog shown and has closed once loading ends.
        assertEquals(activity.progressDialog, ShadowDialog.getShownDialogs().get(0));
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance(noon);
        at.setTimeInMillis(alarm.triggerAtTime);
        // Because 8:00 has already passed in that zone, the next trigger is 8:00 tomorrow: hour 8,
        // later than now, and repeating daily.
        assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
    }

    @Test
    public void tabsShowOneGridEach() {
        open();
        ViewGroup tabs = activity.findViewById(R.id.bottom_navigation);
        // Child 2 is the authors tab and child 1 the categories tab. Each shows its own grid and
        // hides the home grid.
        tabs.getChildAt(2).performClick();
        assertEquals(View.GONE, activity.homeGrid.getVisibility());
        assertEquals(View.VISIBLE, activity.quotesAuthorsGrid.getVisibility());
        tabs.getChildAt(1).performClick();
        assertEquals(View.GONE, activity.quotesAuthorsGrid.getVisibility());
        assertEquals(View.VISIBLE, activity.quotesCatsGrid.getVisibility());
    }

    @Test
    public void categoryOpensItsQuotesOnceStorageIsGranted() throws Exception {
        loaded();
        activity.quotesCatsGrid.performItemClick(null, 1, 1);
        // Without the grant, the click only asks for storage permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        next(); // the permission request
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial opens nothing. A grant then opens the quotes screen for the tapped category,
        // where item 1 is Life with three rows.
        activity.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(next());
        activity.onRequestPermissionsResult(100, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(QuotesActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("Life", AppData.selectedLabel);
        // selectedQuotes holds one quote per line.
        assertEquals(3, AppData.selectedQuotes.split("\n").length);
    }

    @Test
    public void categoryTappedBeforeLoadingOpensNothing() {
        serverDown();
        open();
        grantStorage();
        activity.quotesCatsGrid.performItemClick(null, 0, 0);
        // When the lists never loaded, tapping a category leaves selectedQuotes empty and opens
        // nothing, even with storage granted.
        assertEquals("", AppData.selectedQuotes);
        assertNull(next());
    }

    @Test
    public void authorQuoteOpensInTheEditorWithTheAuthorLine() throws Exception {
        loaded();
        grantStorage();
        activity.quotesAuthorsGrid.performItemClick(null, 1, 1);
        QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class, next()).setup().get();
        // The author path carries the author into the editor. The author line comes first in the
        // sticker list, ahead of the tapped quote.
        quotes.quotesList.performItemClick(null, 0, 0);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, shadowOf(quotes).getNextStartedActivity()).setup().get();
        assertEquals("~ Mark Twain", editor.authorSticker.text);
        assertEquals(editor.authorSticker, editor.quoteStickerView.stickers.get(0));
        assertEquals(quotes.quotes[0], editor.quoteSticker.text);
    }

    @Test
    public void quotesListShowsTheSelectionAndOpensAQuote() {
        AppData.isAuthor = false;
        AppData.selectedLabel = "Love";
        AppData.selectedImage = R.drawable.cat_love;
        AppData.selectedQuotes = "One\nTwo";
        QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        assertEquals("Love", ((TextView) quotes.findViewById(R.id.txtQuotesLabel)).getText().toString());
        assertEquals(R.drawable.cat_love, shadowOf(((ImageView) quotes.findViewById(R.id.imgQuotesImage)).getDrawable()).getCreatedFromResId());
        assertEquals(2, quotes.quotesList.getAdapter().getCount());
        quotes.quotesList.performItemClick(null, 1, 1);
        assertEquals(EditActivity.class.getName(), shadowOf(quotes).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Two", AppState.quoteText);
        // With isAuthor false, the tapped row becomes AppState.quoteText and no author line is
        // shown.
        assertFalse(AppState.showAuthor);
    }

    @Test
    public void failedLoadShowsTheNoConnectionDialogAndRetryLoadsAgain() throws Exception {
        serverDown();
        open();
        // Once the load fails, the latest alert dialog is no longer the progress dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != activity.progressDialog);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle().toString());
        // serverUp restores the real port and empties the lists before the retry, so the wait
        // below can only pass on data from the retry.
        serverUp();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> AppData.categoryQuotes.length() == 3 && AppData.authorQuotes.length() == 3);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreAppsFollowTheFixedCellsAndOpenTheirStorePage() throws Exception {
        loaded();
        // Two more-app cells follow four fixed cells, so they sit at positions 4 and 5. A more-app
        // cell opens the store page of its package.
        assertEquals(6, activity.homeGrid.getAdapter().getCount());
        assertEquals("Poems Daily", activity.homeGrid.getAdapter().getItem(5));
        activity.homeGrid.performItemClick(null, 5, 5);
        assertEquals(AppData.storeLinkPrefix + "com.example.poems", next().getDataString());
    }

    @Test
    public void rateAndShareCellsCarryTheStoreLink() {
        open();
        activity.homeGrid.performItemClick(null, 2, 2);
        // Cell 2 opens the store link; cell 3 shares it through a chooser.
        assertEquals(storeLink(), next().getDataString());
        activity.homeGrid.performItemClick(null, 3, 3);
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(storeLink(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void createQuoteOpensTheEditorOnlyWithText() {
        open();
        grantStorage();
        activity.homeGrid.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.edtAddQuote);
        field.setText("Be kind");
        // Clear empties the field, and OK with an empty field only shows a toast.
        dialog.findViewById(R.id.txtDiaClear).performClick();
        assertEquals("", field.getText().toString());
        dialog.findViewById(R.id.txtDiaOK).performClick();
        assertEquals("Please write a quote first", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        field.setText("Be kind");
        dialog.findViewById(R.id.txtDiaOK).performClick();
        assertEquals(EditActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("Be kind", AppState.quoteText);
        // The typed quote goes to the editor with no author line.
        assertFalse(AppState.showAuthor);
    }

    @Test
    public void myPostsShowsTheSavedImagesNewestFirst() throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Quotes");
        dir.mkdirs();
        // Widths 10, 20 and 30 tell the three files apart in the list.
        String[] names = {"image_1000.jpg", "image_2000.jpg", "forShare.jpg"};
        for (int i = 0; i < names.length; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, names[i]))) {
                Bitmap.createBitmap(10 + 10 * i, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        open();
        grantStorage();
        activity.homeGrid.performItemClick(null, 0, 0);
        MyPostActivity posts = Robolectric.buildActivity(MyPostActivity.class, next()).setup().get();
        assertEquals(2, posts.postList.getChildCount());
        // forShare.jpg is left out. image_2000.jpg, written second and with the larger number,
        // comes first.
        assertEquals(20, ((BitmapDrawable) ((ImageView) posts.postList.getChildAt(0)).getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void backAsksBeforeClosingTheApp() {
        open();
        activity.onBackPressed();
        // Rate in the exit dialog opens the store page and keeps the app open; Yes finishes it.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtExitRate).performClick();
        assertEquals(storeLink(), next().getDataString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtExitYes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dailyReminderNotificationOpensTheStartScreen() throws Exception {
        open();
        // Firing the scheduled alarm's PendingIntent by hand must post exactly one notification
        // whose tap intent opens the start screen.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(StartActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void formatQuotesGivesOneQuoteARow() {
        // The expected value shows the pieces between '|' trimmed, the empty ones dropped and the
        // rest joined by newlines. Here ' One. ', an empty piece and ' Two, three.' give two rows.
        assertEquals("One.\nTwo, three.", AppData.formatQuotes(" One. || Two, three.|"));
    }
}
