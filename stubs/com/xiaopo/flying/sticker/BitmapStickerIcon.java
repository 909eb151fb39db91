// Stand-in for the sticker library's BitmapStickerIcon: a drawable at one corner of the selected sticker (gravity
// 0 top left, 1 top right, 2 bottom left, 3 bottom right) and its iconEvent.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

public class BitmapStickerIcon extends DrawableSticker {
    public int gravity;
    public StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        super(drawable);
        this.gravity = gravity;
    }
}
