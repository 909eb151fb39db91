/*
 * Finishes whichever activity AppController last recorded as resumed; it is static, so any screen
 * can send its back key here.
 */
package com.bradetra.quotemaster.activities;

import com.bradetra.quotemaster.utils.AppController;

/** Back on the editor and the share screen: the screen in front closes, so the one before it shows again. */
public class BackPressHandler {

    public static void onBackPressed() {
        AppController.getInstance().frontActivity.finish();
    }
}
