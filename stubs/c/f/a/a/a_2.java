// Stand-in for the sticker library's sticker icon, under the shrunk names EditActivity uses: a drawable at one
// corner of the selected sticker (gravity 0 top left, 1 top right, 2 bottom left, 3 bottom right) and its event p.
package c.f.a.a;

import android.graphics.drawable.Drawable;

public class a_2 extends c_2 {
    public int gravity;
    public h p;

    public a_2(Drawable drawable, int gravity) {
        super(drawable);
        this.gravity = gravity;
    }
}
