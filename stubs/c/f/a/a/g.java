// Stand-in for the sticker library's sticker (com.xiaopo.flying:sticker, which no reachable registry serves), under
// the shrunk name EditActivity uses: something drawn through its own matrix.
package c.f.a.a;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class g {
    public Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    public RectF bounds() {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }

    // releases what the sticker holds
    public void k() {
    }
}
