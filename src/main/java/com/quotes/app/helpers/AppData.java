/*
 * Process-wide static fields shared between screens, plus one parser that turns the server's
 * pipe-joined quote strings into the newline-joined form that QuotesActivity splits. The values
 * last only as long as the process does.
 */
package com.quotes.app.helpers;

import android.graphics.Bitmap;
import android.net.Uri;

import com.bradetra.quotemaster.R;

import org.json.JSONArray;

/**
 * What the start screen, the quotes list and the share screen hold between screens. The category and author
 * lists are in the order the quotes server answers them in.
 */
public class AppData {
    public static String[] categoryLabels = {"Love", "Life", "Success"};
    /**
     * Parallel to categoryLabels, index for index; the same holds for the two author arrays.
     */
    public static int[] categoryImages = {R.drawable.cat_love, R.drawable.cat_life, R.drawable.cat_success};
    public static String[] authorLabels = {"Albert Einstein", "Mark Twain", "Confucius"};
    public static int[] authorImages = {R.drawable.author_einstein, R.drawable.author_twain, R.drawable.author_confucius};
    // the fixed home cells, in StartActivity's order
    public static String[] homeItems = {"My Posts", "Create Quote", "Rate Us", "Share App"};

    public static boolean isAuthor;
    public static String selectedLabel = "";
    public static int selectedImage;
    public static String selectedQuotes = "";
    public static JSONArray categoryQuotes = new JSONArray();
    public static JSONArray authorQuotes = new JSONArray();
    public static int adCounter;

    public static Bitmap shareBitmap;
    public static Uri shareUri;
    public static String sharePath = "";
    public static String storeLinkPrefix = "https://play.google.com/store/apps/details?id=";

    /** The server joins a list's quotes with "|"; the quotes list shows one a row. */
    public static String formatQuotes(String quotes) {
        StringBuilder rows = new StringBuilder();
        // split drops trailing empty pieces, and the blank ones left over are skipped below.
        // Example: " a | |b|" splits into " a ", " " and "b", which becomes "a\nb".
        for (String quote : quotes.split("\\|")) {
            if (!quote.trim().isEmpty()) {
                // A newline goes before every quote except the first, so the result has no leading
                // or trailing newline.
                rows.append(rows.length() > 0 ? "\n" : "").append(quote.trim());
            }
        }
        return rows.toString();
    }
}
