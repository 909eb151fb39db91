// Stand-in for the sticker library's drawable sticker, under the shrunk names EditActivity uses: drawable j.
package c.f.a.a;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class c_2 extends g {
    public Drawable j;

    public c_2(Drawable drawable) {
        j = drawable;
    }

    @Override
    public int getWidth() {
        return j.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return j.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        j.setBounds(0, 0, getWidth(), getHeight());
        j.draw(canvas);
    }

    @Override
    public void k() {
        j = null;
    }
}
