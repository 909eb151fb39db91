/*
 * Copies the field's text, untrimmed, into the active sticker, resizes it, redraws its view and
 * closes the dialog.
 */
package core.quotes.editor.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.bradetra.quotemaster.activities.EditActivity;

/** Edit on the quote dialog: the selected text sticker takes the field's text. */
public class EditQuoteClickListener implements View.OnClickListener {
    public EditActivity activity;
    public Dialog dialog;
    public EditText editText;

    public EditQuoteClickListener(EditActivity activity, Dialog dialog, EditText editText) {
        this.activity = activity;
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // activeSticker must be set before this runs; empty text is accepted as is.
        activity.activeSticker.text = editText.getText().toString();
        // Resizing follows the text change so the sticker fits its new text.
        activity.activeSticker.resizeText();
        activity.activeStickerView.invalidate();
        dialog.dismiss();
    }
}
