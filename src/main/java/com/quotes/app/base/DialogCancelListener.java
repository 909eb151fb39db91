/*
 * Dismisses the dialog, then asks StartActivity to fetch the quotes list and the authors list
 * again from their two fixed endpoints.
 */
package com.quotes.app.base;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bradetra.quotemaster.activities.StartActivity;

/** Retry on the no-connection dialog: the lists load again. */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    public StartActivity activity;
    public AlertDialog alertDialog;

    public DialogCancelListener(StartActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first so it is gone before the new loads begin.
        alertDialog.dismiss();
        activity.loadQuotes("http://quotes-api.example/www/quotesenglish/get_eng_quotes.php");
        activity.loadAuthors("http://quotes-api.example/www/quotesenglish/get_eng_authors.php");
    }
}
