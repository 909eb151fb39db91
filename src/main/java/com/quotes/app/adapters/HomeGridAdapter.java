/*
 * Extends the grid adapter with a second source, the entries of a JSONArray shown after the fixed
 * labels, all with the same icon.
 */
package com.quotes.app.adapters;

import android.content.Context;

import com.bradetra.quotemaster.R;

import org.json.JSONArray;

/** The fixed home cells, then each app of the more-apps list by name. */
public class HomeGridAdapter extends QuoteGridAdapter {
    public JSONArray apps;

    public HomeGridAdapter(Context context, String[] items, JSONArray apps) {
        // images is null because getImage is overridden below and never reads it.
        super(context, items, null);
        this.apps = apps;
    }

    @Override
    public int getCount() {
        // apps is read on every call, so entries appended to this same array appear after
        // notifyDataSetChanged.
        return labels.length + apps.length();
    }

    @Override
    public Object getItem(int position) {
        // Example with 4 labels and 3 apps: there are 7 cells, and position 5 shows the name of
        // apps entry 1. optString gives an empty label when an entry has no name.
        return position < labels.length ? labels[position] : apps.optJSONObject(position - labels.length).optString("name");
    }

    @Override
    public int getImage(int position) {
        return R.drawable.ic_app;
    }
}
