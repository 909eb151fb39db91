/*
 * Backs a grid with parallel label and image arrays. The labels decide the count and each cell's
 * text, and getImage, which subclasses may override, supplies each cell's icon.
 */
package com.quotes.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetra.quotemaster.R;

/** A grid cell per label, with its image. */
public class QuoteGridAdapter extends BaseAdapter {
    public Context context;
    public String[] labels;
    /**
     * Must hold an entry for every label, index for index.
     */
    public int[] images;

    public QuoteGridAdapter(Context context, String[] labels, int[] images) {
        this.context = context;
        this.labels = labels;
        this.images = images;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the data changes.
        return position;
    }

    public int getImage(int position) {
        return images[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid offers one and inflates grid_cell only otherwise;
        // both child views are rebound every time, so no old content remains.
        View cell = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.grid_cell, parent, false);
        ((ImageView) cell.findViewById(R.id.imgCell)).setImageResource(getImage(position));
        ((TextView) cell.findViewById(R.id.txtCell)).setText((String) getItem(position));
        return cell;
    }
}
