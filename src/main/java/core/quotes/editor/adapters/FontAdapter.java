/*
 * Each cell previews a font as white "Aa"; a tap loads that font again and hands it to the
 * callback.
 */
package core.quotes.editor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import core.quotes.editor.utils.EditCallback;

/** A cell per font in assets; a tap sets it on the selected text. */
public class FontAdapter extends CellAdapter {
    public String[] fonts;
    public EditCallback callback;

    public FontAdapter(Context context, String[] fonts, int screenWidth, EditCallback callback) {
        super(context, screenWidth);
        this.fonts = fonts;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    @Override
    public void bind(TextView cell, int position) {
        cell.setText("Aa");
        cell.setTextColor(Color.WHITE);
        // fonts holds asset paths, and a Typeface is created on every bind and every tap rather
        // than cached.
        cell.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
    }

    @Override
    public void select(int position) {
        // createFromAsset throws if the path names no readable font asset.
        callback.onFontSelected(Typeface.createFromAsset(context.getAssets(), fonts[position]));
    }
}
