/*
 * Reads the trimmed dialog text. When it is non-empty, it stores the text in AppState with the
 * author line off, then opens EditActivity.
 */
package com.quotes.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bradetra.quotemaster.activities.EditActivity;

import core.quotes.editor.utils.AppState;

/** OK on the create-a-quote dialog: the editor opens with the text and no author line. */
public class SaveQuoteListener implements View.OnClickListener {
    public Activity activity;
    public Dialog dialog;
    public EditText editText;

    public SaveQuoteListener(Activity activity, Dialog dialog, EditText editText) {
        this.activity = activity;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString().trim();
        // Blank or whitespace-only input shows a toast and leaves the dialog open for another try.
        if (text.isEmpty()) {
            Toast.makeText(activity, "Please write a quote first", Toast.LENGTH_SHORT).show();
            return;
        }
        AppState.quoteText = text;
        // authorName is left as it was; setting showAuthor to false is what hides it.
        AppState.showAuthor = false;
        dialog.dismiss();
        // AppState is filled before the start so the next screen finds this text in place.
        activity.startActivity(new Intent(activity, EditActivity.class));
    }
}
