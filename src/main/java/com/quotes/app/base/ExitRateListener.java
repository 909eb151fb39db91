/*
 * Closes the dialog, then opens a view intent on the store link built from the running app's
 * package name.
 */
package com.quotes.app.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quotes.app.helpers.AppData;

/** Rate on the exit dialog: the app's store page. */
public class ExitRateListener implements View.OnClickListener {
    public Activity activity;
    public Dialog dialog;

    public ExitRateListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The URI is the stored prefix with the package name appended, so it always points at
        // whatever package is installed.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppData.storeLinkPrefix + activity.getPackageName())));
    }
}
