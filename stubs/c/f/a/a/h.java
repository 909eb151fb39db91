// Stand-in for the sticker library's icon event, under the shrunk names EditActivity uses: a on touch down,
// b on move, c on up.
package c.f.a.a;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

public interface h {
    void a(StickerView view, MotionEvent event);

    void b(StickerView view, MotionEvent event);

    void c(StickerView view, MotionEvent event);
}
