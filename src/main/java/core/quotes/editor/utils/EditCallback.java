/*
 * Three one-way callbacks, one per picker, each handed the ready Typeface, ARGB colour int or
 * Drawable.
 */
package core.quotes.editor.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/** What the editor's font, text colour and sticker lists hand to the editor. */
public interface EditCallback {
    void onFontSelected(Typeface typeface);

    void onTextColorSelected(int color);

    void onStickerSelected(Drawable drawable);
}
