// Stand-in for the sticker library's TextSticker: its text drawn with its textPaint, alignment and line spacing;
// resizeText() lays the text out again.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

public class TextSticker extends Sticker {
    public String text = "";
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra;
    public int width;
    public StaticLayout layout;

    public TextSticker(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The library takes the width from its background drawable instead.
        width = metrics.widthPixels * 4 / 5;
        textPaint.setTextSize(20 * metrics.density);
        resizeText();
    }

    /**
     * Only rebuilds the layout; the library's resizeText also shrinks the text to fit its box.
     */
    public void resizeText() {
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).setAlignment(alignment)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier).build();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return layout.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        layout.draw(canvas);
    }
}
