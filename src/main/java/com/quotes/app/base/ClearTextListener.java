/*
 * Empties the given text field on click; nothing here dismisses the dialog, so it stays open.
 */
package com.quotes.app.base;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

/** Clear on the create-a-quote dialog. */
public class ClearTextListener implements View.OnClickListener {
    public Activity activity;
    public EditText editText;

    public ClearTextListener(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
    }
}
