/*
 * Builds a white text sticker from the trimmed field text, adds it to the quote view and makes it
 * the active sticker, so later edits go to it.
 */
package core.quotes.editor.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import com.bradetra.quotemaster.activities.EditActivity;
import com.xiaopo.flying.sticker.TextSticker;

/** Add on the watermark dialog: the text becomes a new text sticker on the quote view; an empty field adds none. */
public class AddWatermarkClickListener implements View.OnClickListener {
    public EditActivity activity;
    public Dialog dialog;
    public EditText editText;

    public AddWatermarkClickListener(EditActivity activity, Dialog dialog, EditText editText) {
        this.activity = activity;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString().trim();
        if (!text.isEmpty()) {
            TextSticker watermark = new TextSticker(activity);
            watermark.text = text;
            watermark.textPaint.setColor(Color.WHITE);
            // Called after the text is set, so the sticker is sized for the new text.
            watermark.resizeText();
            activity.quoteStickerView.addSticker(watermark);
            // Redraws so the new sticker shows at once.
            activity.quoteStickerView.invalidate();
            activity.activeSticker = watermark;
        }
        // The dialog closes whether or not a sticker was added.
        dialog.dismiss();
    }
}
