/*
 * A Volley error callback that does nothing, so a failed request leaves the grid's data and
 * adapter as they were.
 */
package com.quotes.app.base;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bradetra.quotemaster.activities.StartActivity;

/** The more-apps list did not load: the home grid keeps its fixed cells. */
public class AdErrorListener implements Response.ErrorListener {
    public StartActivity activity;

    public AdErrorListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
