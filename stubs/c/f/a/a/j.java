// Stand-in for the sticker library's text sticker, under the shrunk names EditActivity uses: text q drawn with
// TextPaint m, alignment p and line spacing t (multiplier) and u (extra); m() lays the text out again.
package c.f.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

public class j extends g {
    public String q = "";
    public TextPaint m = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment p = Layout.Alignment.ALIGN_CENTER;
    public float t = 1.0f;
    public float u;
    public int width;
    public StaticLayout layout;

    public j(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        width = metrics.widthPixels * 4 / 5;
        m.setTextSize(20 * metrics.density);
        m();
    }

    public void m() {
        layout = StaticLayout.Builder.obtain(q, 0, q.length(), m, width).setAlignment(p).setLineSpacing(u, t).build();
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
