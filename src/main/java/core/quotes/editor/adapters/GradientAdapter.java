/*
 * Parses each line into a two-colour, top-to-bottom gradient, used both as the cell's background
 * and, on a tap, as the background image.
 */
package core.quotes.editor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

/** A cell per line of res/raw/gradient (two colours, top and bottom); a tap makes it the background. */
public class GradientAdapter extends CellAdapter {
    public String[] gradients;
    public ImageView backgroundImage;

    public GradientAdapter(Context context, String[] gradients, int screenWidth, ImageView backgroundImage) {
        super(context, screenWidth);
        this.gradients = gradients;
        this.backgroundImage = backgroundImage;
    }

    public GradientDrawable gradient(int position) {
        // Splits on runs of whitespace: "#FF0000   #0000FF" gives red at the top and blue at the
        // bottom. Tokens after the second are ignored, and fewer than two throw.
        String[] colors = gradients[position].trim().split("\\s+");
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])});
    }

    @Override
    public int getItemCount() {
        return gradients.length;
    }

    @Override
    public void bind(TextView cell, int position) {
        // Each call builds a new drawable, so the cell and the background never share one.
        cell.setBackground(gradient(position));
    }

    @Override
    public void select(int position) {
        backgroundImage.setImageDrawable(gradient(position));
    }
}
