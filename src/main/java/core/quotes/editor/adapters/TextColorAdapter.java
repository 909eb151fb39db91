/*
 * Reuses ColorAdapter's cells and count, but sends the tapped colour to the callback instead of
 * changing a background.
 */
package core.quotes.editor.adapters;

import android.content.Context;
import android.graphics.Color;

import core.quotes.editor.utils.EditCallback;

/** The colours of res/raw/color; a tap sets it on the selected text. */
public class TextColorAdapter extends ColorAdapter {
    public EditCallback callback;

    public TextColorAdapter(Context context, String[] colors, int screenWidth, EditCallback callback) {
        // A null background view is fine because select, the only method that uses it, is
        // overridden below.
        super(context, colors, screenWidth, null);
        this.callback = callback;
    }

    @Override
    public void select(int position) {
        callback.onTextColorSelected(Color.parseColor(colors[position].trim()));
    }
}
