/*
 * Inherits onClick unchanged, so the watermark must already be the active sticker when Edit is
 * pressed.
 */
package core.quotes.editor.dialogs;

import android.app.Dialog;
import android.widget.EditText;

import com.bradetra.quotemaster.activities.EditActivity;

/** Edit on the watermark dialog: the same as on the quote dialog. */
public class EditWatermarkClickListener extends EditQuoteClickListener {

    public EditWatermarkClickListener(EditActivity activity, Dialog dialog, EditText editText) {
        super(activity, dialog, editText);
    }
}
