/*
 * Only holds the Context given at construction for later use.
 */
package com.quotes.app.helpers;

import android.content.Context;

/** The context the share screen saves and shares with. */
public class ShareHelper {
    public Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }
}
