/*
 * Copies each object of the response's app_list into the activity's moreApps array, then tells the
 * home grid's adapter to redraw.
 */
package com.quotes.app.base;

import android.widget.BaseAdapter;

import com.android.volley.Response;
import com.bradetra.quotemaster.activities.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Adds the server's more-apps list to the home grid, after its fixed cells. */
public class AdLoadListener implements Response.Listener<JSONObject> {
    public StartActivity activity;

    public AdLoadListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The adapter refresh after this block runs whether or not parsing succeeds.
        try {
            JSONArray apps = response.getJSONArray("app_list");
            for (int i = 0; i < apps.length(); i++) {
                // Entries are appended, not replaced; if parsing fails partway, the entries
                // already copied stay.
                activity.moreApps.put(apps.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((BaseAdapter) activity.homeGrid.getAdapter()).notifyDataSetChanged();
    }
}
