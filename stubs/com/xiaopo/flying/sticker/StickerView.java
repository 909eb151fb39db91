// Stand-in for com.xiaopo.flying's StickerView, which no reachable registry serves, under the shrunk names
// EditActivity uses: A locked, B constrained, C the listener, f_2 the stickers, z the selected one. It draws its
// stickers, and while unlocked the selected one's border and icons. A touch that meets no sticker or icon, or any
// touch while locked, is not taken, so it reaches the view beneath.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import c.f.a.a.g;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    public boolean A;
    public boolean B;
    public a_2 C;
    public List<g> f_2 = new ArrayList<>();
    public g z;
    public List<c.f.a.a.a_2> icons = new ArrayList<>();
    public c.f.a.a.a_2 touchedIcon;
    public Matrix downMatrix = new Matrix();
    public float downX, downY, iconRadius;
    public boolean moved;
    public Paint border = new Paint();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        iconRadius = 16 * getResources().getDisplayMetrics().density;
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2);
    }

    public void setIcons(List<c.f.a.a.a_2> icons) {
        this.icons = icons;
        invalidate();
    }

    public void a(final g sticker) {
        f_2.add(sticker);
        z = sticker;
        if (getWidth() > 0) {
            place(sticker);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    place(sticker);
                }
            });
        }
        if (C != null) {
            C.a(sticker);
        }
        invalidate();
    }

    public void l(g sticker) {
        f_2.remove(sticker);
        if (z == sticker) {
            z = null;
        }
        if (C != null) {
            C.c(sticker);
        }
        invalidate();
    }

    // centred across; down the middle, or just above the sticker added before it
    void place(g sticker) {
        int index = f_2.indexOf(sticker);
        float top = index > 0 ? f_2.get(index - 1).bounds().top - sticker.getHeight() : (getHeight() - sticker.getHeight()) / 2f;
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, top);
        keepInside(sticker);
        invalidate();
    }

    void keepInside(g sticker) {
        if (B) {
            RectF r = sticker.bounds();
            sticker.matrix.postTranslate(r.left < 0 ? -r.left : Math.min(0, getWidth() - r.right),
                    r.top < 0 ? -r.top : Math.min(0, getHeight() - r.bottom));
        }
    }

    public void zoom(MotionEvent event) {
        RectF r = new RectF(0, 0, z.getWidth(), z.getHeight());
        downMatrix.mapRect(r);
        float scale = (float) (Math.hypot(event.getX() - r.centerX(), event.getY() - r.centerY())
                / Math.hypot(downX - r.centerX(), downY - r.centerY()));
        z.matrix.set(downMatrix);
        z.matrix.postScale(scale, scale, r.centerX(), r.centerY());
        invalidate();
    }

    PointF corner(c.f.a.a.a_2 icon) {
        RectF r = z.bounds();
        return new PointF(icon.gravity % 2 == 0 ? r.left : r.right, icon.gravity < 2 ? r.top : r.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (g sticker : f_2) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (!A && z != null) {
            canvas.drawRect(z.bounds(), border);
            for (c.f.a.a.a_2 icon : icons) {
                PointF p = corner(icon);
                icon.j.setBounds((int) (p.x - iconRadius), (int) (p.y - iconRadius), (int) (p.x + iconRadius), (int) (p.y + iconRadius));
                icon.j.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (A) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                touchedIcon = null;
                for (int i = 0; z != null && i < icons.size(); i++) {
                    PointF p = corner(icons.get(i));
                    if (Math.hypot(x - p.x, y - p.y) <= iconRadius) {
                        touchedIcon = icons.get(i);
                    }
                }
                if (touchedIcon == null) {
                    g hit = null;
                    for (g sticker : f_2) {
                        if (sticker.bounds().contains(x, y)) {
                            hit = sticker;
                        }
                    }
                    if (hit == null) {
                        return false;
                    }
                    z = hit;
                    if (C != null) {
                        C.e(hit);
                    }
                }
                downMatrix.set(z.matrix);
                if (touchedIcon != null && touchedIcon.p != null) {
                    touchedIcon.p.a(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    if (touchedIcon.p != null) {
                        touchedIcon.p.b(this, event);
                    }
                } else if (z != null) {
                    moved = true;
                    z.matrix.set(downMatrix);
                    z.matrix.postTranslate(x - downX, y - downY);
                    keepInside(z);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null) {
                    if (touchedIcon.p != null) {
                        touchedIcon.p.c(this, event);
                    }
                } else if (z != null && C != null) {
                    if (moved) {
                        C.d(z);
                    } else {
                        C.b(z);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    public interface a_2 {
        void a(g sticker);

        void b(g sticker);

        void c(g sticker);

        void d(g sticker);

        void e(g sticker);

        void f(g sticker);

        void g(g sticker);
    }
}
