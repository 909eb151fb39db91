// Stand-in for the sticker library's zoom icon event, under the shrunk name EditActivity uses: dragging the icon
// scales the selected sticker about its centre.
package c.f.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public class k implements h {

    @Override
    public void a(StickerView view, MotionEvent event) {
    }

    @Override
    public void b(StickerView view, MotionEvent event) {
        view.zoom(event);
    }

    @Override
    public void c(StickerView view, MotionEvent event) {
        if (view.C != null && view.z != null) {
            view.C.f(view.z);
        }
    }
}
