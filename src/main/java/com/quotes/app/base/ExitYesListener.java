/*
 * Closes the dialog, then finishAffinity finishes this activity and every activity below it in the
 * task that shares its affinity.
 */
package com.quotes.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Yes on the exit dialog: the app closes. */
public class ExitYesListener implements View.OnClickListener {
    public Activity activity;
    public Dialog dialog;

    public ExitYesListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
