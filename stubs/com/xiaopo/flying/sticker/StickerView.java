// Stand-in for com.xiaopo.flying's StickerView, which no reachable registry serves. It draws its stickers, and
// while unlocked the handling (selected) sticker's border and icons. A touch that meets no sticker or icon, or any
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

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    public boolean locked;
    public boolean constrained;
    public OnStickerOperationListener onStickerOperationListener;
    public List<Sticker> stickers = new ArrayList<>();
    public Sticker handlingSticker;
    /**
     * Empty until setIcons; the library's constructor installs delete, zoom and flip icons.
     */
    public List<BitmapStickerIcon> icons = new ArrayList<>();
    public BitmapStickerIcon touchedIcon;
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

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void addSticker(final Sticker sticker) {
        stickers.add(sticker);
        handlingSticker = sticker;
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
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public void remove(Sticker sticker) {
        stickers.remove(sticker);
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
    }

    // centred across; down the middle, or just above the sticker added before it
    void place(Sticker sticker) {
        int index = stickers.indexOf(sticker);
        float top = index > 0 ? stickers.get(index - 1).bounds().top - sticker.getHeight() : (getHeight() - sticker.getHeight()) / 2f;
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, top);
        keepInside(sticker);
        invalidate();
    }

    void keepInside(Sticker sticker) {
        if (constrained) {
            RectF r = sticker.bounds();
            sticker.matrix.postTranslate(r.left < 0 ? -r.left : Math.min(0, getWidth() - r.right),
                    r.top < 0 ? -r.top : Math.min(0, getHeight() - r.bottom));
        }
    }

    /**
     * Scale only; the library's zoom icon also rotates the sticker by the drag angle.
     */
    public void zoom(MotionEvent event) {
        RectF r = new RectF(0, 0, handlingSticker.getWidth(), handlingSticker.getHeight());
        downMatrix.mapRect(r);
        float scale = (float) (Math.hypot(event.getX() - r.centerX(), event.getY() - r.centerY())
                / Math.hypot(downX - r.centerX(), downY - r.centerY()));
        handlingSticker.matrix.set(downMatrix);
        handlingSticker.matrix.postScale(scale, scale, r.centerX(), r.centerY());
        invalidate();
    }

    PointF corner(BitmapStickerIcon icon) {
        RectF r = handlingSticker.bounds();
        return new PointF(icon.gravity % 2 == 0 ? r.left : r.right, icon.gravity < 2 ? r.top : r.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            canvas.save();
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (!locked && handlingSticker != null) {
            canvas.drawRect(handlingSticker.bounds(), border);
            for (BitmapStickerIcon icon : icons) {
                PointF p = corner(icon);
                icon.drawable.setBounds((int) (p.x - iconRadius), (int) (p.y - iconRadius), (int) (p.x + iconRadius), (int) (p.y + iconRadius));
                icon.drawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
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
                for (int i = 0; handlingSticker != null && i < icons.size(); i++) {
                    PointF p = corner(icons.get(i));
                    if (Math.hypot(x - p.x, y - p.y) <= iconRadius) {
                        touchedIcon = icons.get(i);
                    }
                }
                if (touchedIcon == null) {
                    Sticker hit = null;
                    for (Sticker sticker : stickers) {
                        if (sticker.bounds().contains(x, y)) {
                            hit = sticker;
                        }
                    }
                    if (hit == null) {
                        return false;
                    }
                    handlingSticker = hit;
                    if (onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerTouchedDown(hit);
                    }
                }
                downMatrix.set(handlingSticker.matrix);
                if (touchedIcon != null && touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onActionDown(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null) {
                    if (touchedIcon.iconEvent != null) {
                        touchedIcon.iconEvent.onActionMove(this, event);
                    }
                } else if (handlingSticker != null) {
                    // Any ACTION_MOVE marks a drag here; the library still reports a click when
                    // the pointer stays within touch slop.
                    moved = true;
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postTranslate(x - downX, y - downY);
                    keepInside(handlingSticker);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null) {
                    if (touchedIcon.iconEvent != null) {
                        touchedIcon.iconEvent.onActionUp(this, event);
                    }
                } else if (handlingSticker != null && onStickerOperationListener != null) {
                    if (moved) {
                        onStickerOperationListener.onStickerDragFinished(handlingSticker);
                    } else {
                        onStickerOperationListener.onStickerClicked(handlingSticker);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        /**
         * Never called by this stub; the library reports double taps here.
         */
        void onStickerDoubleTapped(Sticker sticker);
    }
}
