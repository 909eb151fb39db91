/*
 * Turns each colour string into a cell filled with that colour, and on a tap sets a ColorDrawable
 * of it on the background image view.
 */
package core.quotes.editor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

/** A cell per colour of res/raw/color; a tap makes it the background. */
public class ColorAdapter extends CellAdapter {
    public String[] colors;
    public ImageView backgroundImage;

    public ColorAdapter(Context context, String[] colors, int screenWidth, ImageView backgroundImage) {
        super(context, screenWidth);
        this.colors = colors;
        this.backgroundImage = backgroundImage;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void bind(TextView cell, int position) {
        // Lines are trimmed first; Color.parseColor throws IllegalArgumentException on a colour
        // string it cannot read.
        cell.setBackgroundColor(Color.parseColor(colors[position].trim()));
    }

    @Override
    public void select(int position) {
        // backgroundImage is used only here, so a subclass that overrides select may pass null.
        backgroundImage.setImageDrawable(new ColorDrawable(Color.parseColor(colors[position].trim())));
    }
}
