/*
 * Shows overlay resources as cells. A tap decodes the chosen one, stores it in AppState, puts an
 * alpha-adjusted version on the overlay image view and reveals the alpha bar.
 */
package core.quotes.editor.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xw.repo.BubbleSeekBar;

import core.quotes.editor.utils.AppState;

/** A cell per overlay; a tap lays it over the background at AppState.overlayAlpha and shows the overlay bar. */
public class OverlayAdapter extends CellAdapter {
    public int[] overlays;
    public ImageView overlayImage;
    public BubbleSeekBar overlayAlphaBar;

    public OverlayAdapter(Context context, int screenWidth, int[] overlays, ImageView overlayImage, BubbleSeekBar overlayAlphaBar) {
        super(context, screenWidth);
        this.overlays = overlays;
        this.overlayImage = overlayImage;
        this.overlayAlphaBar = overlayAlphaBar;
    }

    @Override
    public int getItemCount() {
        return overlays.length;
    }

    @Override
    public void bind(TextView cell, int position) {
        cell.setBackgroundResource(overlays[position]);
    }

    @Override
    public void select(int position) {
        // The decoded bitmap is kept in AppState.overlayBitmap and is also what applyAlpha
        // receives on the next line.
        AppState.overlayBitmap = BitmapFactory.decodeResource(context.getResources(), overlays[position]);
        // The current AppState.overlayAlpha is applied, so a newly chosen overlay keeps the
        // opacity already set.
        overlayImage.setImageBitmap(AppState.applyAlpha(AppState.overlayBitmap, AppState.overlayAlpha));
        // The bar is made visible once there is an overlay for it to adjust.
        overlayAlphaBar.setVisibility(View.VISIBLE);
    }
}
