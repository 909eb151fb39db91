/*
 * Shifts its list by one slot: cell 0 is the gallery entry, and every later cell maps to
 * images[position - 1].
 */
package core.quotes.editor.adapters;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradetra.quotemaster.R;

/** The gallery cell, which picks a photo (the editor's request 0), then a cell per background image. */
public class BackgroundImageAdapter extends CellAdapter {
    public int[] images;
    public ImageView backgroundImage;

    public BackgroundImageAdapter(Activity activity, int screenWidth, int[] images, ImageView backgroundImage) {
        super(activity, screenWidth);
        this.images = images;
        this.backgroundImage = backgroundImage;
    }

    @Override
    public int getItemCount() {
        // One more than the number of images: 5 images give 6 cells, and cell 3 shows images[2].
        return images.length + 1;
    }

    @Override
    public void bind(TextView cell, int position) {
        cell.setBackgroundResource(position == 0 ? R.drawable.ic_gallery : images[position - 1]);
    }

    @Override
    public void select(int position) {
        // The constructor takes an Activity, so casting context back for startActivityForResult
        // holds; the picked image comes back to that activity with request code 0.
        if (position == 0) {
            ((Activity) context).startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 0);
        } else {
            backgroundImage.setImageResource(images[position - 1]);
        }
    }
}
