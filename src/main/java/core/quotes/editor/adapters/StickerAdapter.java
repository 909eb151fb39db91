/*
 * Shows sticker resources as cells and passes a mutated drawable of the tapped one to the
 * callback.
 */
package core.quotes.editor.adapters;

import android.content.Context;
import android.widget.TextView;

import core.quotes.editor.utils.EditCallback;

/** A cell per sticker; a tap hands the editor its own copy of the drawable. */
public class StickerAdapter extends CellAdapter {
    public int[] stickers;
    public EditCallback callback;

    public StickerAdapter(Context context, int screenWidth, int[] stickers, EditCallback callback) {
        super(context, screenWidth);
        this.stickers = stickers;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return stickers.length;
    }

    @Override
    public void bind(TextView cell, int position) {
        cell.setBackgroundResource(stickers[position]);
    }

    @Override
    public void select(int position) {
        // mutate() gives the drawable its own state, so alpha or tint changes on the sticker do
        // not spread to cells drawn from the same resource.
        callback.onStickerSelected(context.getDrawable(stickers[position]).mutate());
    }
}
