// Stand-in for the sticker library's ZoomIconEvent: dragging the icon scales the selected sticker about its
// centre.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class ZoomIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        // Scales only; the library's zoom icon also rotates.
        view.zoom(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        if (view.onStickerOperationListener != null && view.handlingSticker != null) {
            view.onStickerOperationListener.onStickerZoomFinished(view.handlingSticker);
        }
    }
}
