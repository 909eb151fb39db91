/*
 * Drives the quote editor through Robolectric. Each test seeds AppState and builds the activity,
 * then clicks list cells, moves bars and sends touches to the quote view, checking the background,
 * overlay, stickers and text styling that result. Photo picking and cropping run through recorded
 * activity results: CropImage is built from the editor's crop intent and its result is fed back.
 * Save is checked by the bitmap it leaves in AppData and the screen it starts.
 */
package com.bradetra.quotemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradetra.quotemaster.activities.CropImage;
import com.bradetra.quotemaster.activities.EditActivity;
import com.bradetra.quotemaster.activities.ShareActivity;
import com.quotes.app.helpers.AppData;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.TextSticker;

import core.quotes.editor.utils.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class EditActivityTest extends AppTest {
    EditActivity editor;

    /**
     * AppState is static and read while the editor is built, so it must be set first. The idle
     * then runs work the editor posted during setup.
     */
    void open(boolean showAuthor) {
        AppState.quoteText = "Stay curious";
        AppState.showAuthor = showAuthor;
        AppState.authorName = "Confucius";
        editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // a finger on the quote view, where both sticker views lie over the background
    void touch(int action, float x, float y) {
        // Both times are 0 and the coordinates are in the quote view's own space, the same space
        // as the sticker bounds the tests read.
        editor.quoteView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Reaches a cell two ViewGroup levels under the list's first child, so this follows the cell
     * layout and breaks if its nesting changes.
     */
    void clickCell(RecyclerView list, int position) {
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(position).performClick();
    }

    Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    // a 40x20 photo: blue left half, green right half
    static File photo(File file) throws Exception {
        // A centred 20x20 square keeps x 10 to 29, so cropped x 1 comes from blue x 11 and cropped
        // x 18 comes from green x 28.
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                bitmap.setPixel(x, y, Color.GREEN);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void opensWithTheQuoteTheAuthorLineAndTheDefaultBackground() {
        open(true);
        assertEquals("~ Confucius", editor.authorSticker.text);
        assertEquals(editor.authorSticker, editor.quoteStickerView.stickers.get(0));
        assertEquals(editor.quoteSticker, editor.quoteStickerView.stickers.get(1));
        assertEquals("Stay curious", editor.quoteSticker.text);
        assertEquals(R.drawable.bg_default, shadowOf(editor.backgroundImage.getDrawable()).getCreatedFromResId());
        open(false);
        assertEquals(1, editor.quoteStickerView.stickers.size());
    }

    @Test
    public void backgroundIsAColourAGradientAnImageOrACroppedPhoto() throws Exception {
        open(false);
        clickCell(editor.colorList, 2);
        assertEquals(Color.parseColor("#F44336"), ((ColorDrawable) editor.backgroundImage.getDrawable()).getColor());
        clickCell(editor.gradientList, 0);
        assertTrue(editor.backgroundImage.getDrawable() instanceof GradientDrawable);
        // Cell 1 gives bg_sea, the first entry of AppState.backgroundImages. Image cells are
        // therefore one place on, and cell 0 starts the photo picker.
        clickCell(editor.imageList, 1);
        assertEquals(R.drawable.bg_sea, shadowOf(editor.backgroundImage.getDrawable()).getCreatedFromResId());
        clickCell(editor.imageList, 0);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Request codes tell the two results apart: 0 for the picked photo and 3 for the crop
        // started after it.
        assertEquals(0, pick.requestCode);
        File picked = photo(new File(app.getCacheDir(), "picked.png"));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(3, crop.requestCode);
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop.intent).setup().get();
        cropper.cropButton.performClick();
        // The cropper's own result code and intent are handed back, so the editor loads the file
        // the cropper rewrote.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // Width 20 shows that the cropped image, not the 40-wide photo, became the background.
        assertEquals(20, bitmapOf(editor.backgroundImage).getWidth());
    }

    @Test
    public void cancelledPickOrCropLeavesTheBackground() {
        open(false);
        Drawable background = editor.backgroundImage.getDrawable();
        clickCell(editor.imageList, 0);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // A cancelled pick must not start the crop step, and the very same Drawable stays on the
        // background.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        assertSame(background, editor.backgroundImage.getDrawable());
    }

    @Test
    public void cropCutsTheCentreToTheAspectAndWritesItBack() throws Exception {
        String path = photo(new File(app.getCacheDir(), "photo.png")).getPath();
        // An aspect of 4 by 4 asks for a square, so the 40x20 photo is cut to 20x20 from its
        // centre.
        Intent intent = new Intent().putExtra("image-path", path).putExtra("aspectX", 4).putExtra("aspectY", 4);
        CropImage cropper = Robolectric.buildActivity(CropImage.class, intent).setup().get();
        cropper.cropButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The result carries the input path because the crop is written over the input file.
        assertEquals(path, shadowOf(cropper).getResultIntent().getStringExtra("image-path"));
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertEquals(20, cropped.getHeight());
        assertTrue(Color.blue(cropped.getPixel(1, 10)) > 200);
        assertTrue(Color.green(cropped.getPixel(18, 10)) > 200);
    }

    @Test
    public void textTabStylesTheSelectedText() {
        open(false);
        editor.textAlphaBar.setProgress(100f);
        // The bar value becomes the paint alpha unchanged: 100 gives 100.
        assertEquals(100, editor.quoteSticker.textPaint.getAlpha());
        editor.spacingBar.setProgress(20f);
        assertEquals(20f, editor.quoteSticker.lineSpacingExtra, 0);
        clickCell(editor.textColorList, 2);
        assertEquals(Color.parseColor("#F44336"), editor.quoteSticker.textPaint.getColor());
        Typeface typeface = editor.quoteSticker.textPaint.getTypeface();
        clickCell(editor.fontList, 1);
        // Only a change of Typeface object is checked, not which font was loaded.
        assertNotSame(typeface, editor.quoteSticker.textPaint.getTypeface());
        editor.alignRightButton.performClick();
        assertEquals(Layout.Alignment.ALIGN_OPPOSITE, editor.quoteSticker.alignment);
        editor.alignLeftButton.performClick();
        assertEquals(Layout.Alignment.ALIGN_NORMAL, editor.quoteSticker.alignment);
    }

    @Test
    public void overlayTakesTheBarsAlphaFromTheOriginalEachTime() {
        open(false);
        clickCell(editor.overlayList, 0);
        assertEquals(View.VISIBLE, editor.overlayAlphaBar.getVisibility());
        // 126 is AppState.overlayAlpha, the bar's start value.
        assertEquals(126, Color.alpha(bitmapOf(editor.overlayImage).getPixel(5, 5)));
        editor.overlayAlphaBar.setProgress(60f);
        assertEquals(60, Color.alpha(bitmapOf(editor.overlayImage).getPixel(5, 5)));
        // If each move faded the already faded bitmap, 126 over 60 would give about 60 * 126 / 255
        // = 30, not 126. So each move must start from the unfaded image.
        editor.overlayAlphaBar.setProgress(126f);
        assertEquals(126, Color.alpha(bitmapOf(editor.overlayImage).getPixel(5, 5)));
    }

    @Test
    public void stickerIsAddedFadedAndClearedByItsCloseIcon() {
        open(false);
        clickCell(editor.stickerList, 0);
        assertEquals(1, editor.decorStickerView.stickers.size());
        // EditActivity.stickerMode is static. It reads false while a decor sticker exists and true
        // again once the close icon removes that sticker.
        assertFalse(EditActivity.stickerMode);
        assertEquals(View.VISIBLE, editor.stickerAlphaBar.getVisibility());
        editor.stickerAlphaBar.setProgress(90f);
        assertEquals(90, ((DrawableSticker) editor.decorStickerView.stickers.get(0)).drawable.getAlpha());
        RectF bounds = editor.decorStickerView.stickers.get(0).bounds();
        // The top-left corner of a sticker's bounds is where its close icon is hit.
        tap(bounds.left, bounds.top);
        assertTrue(editor.decorStickerView.stickers.isEmpty());
        assertTrue(EditActivity.stickerMode);
    }

    @Test
    public void textStickerIsSelectedEditedMovedAndZoomed() {
        open(true);
        TextSticker author = editor.authorSticker;
        RectF bounds = author.bounds();
        // A tap on the centre selects the sticker and shows the text options. A tap on the
        // top-right corner then opens the edit dialog holding the current text.
        tap(bounds.centerX(), bounds.centerY());
        assertSame(author, editor.activeSticker);
        assertEquals(View.VISIBLE, editor.textOptionPanel.getVisibility());
        tap(bounds.right, bounds.top);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText field = dialog.findViewById(R.id.edtEditQuote);
        assertEquals("~ Confucius", field.getText().toString());
        field.setText("~ Kong Qiu");
        dialog.findViewById(R.id.txtDiaDone).performClick();
        assertEquals("~ Kong Qiu", author.text);
        touch(MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY());
        touch(MotionEvent.ACTION_MOVE, bounds.centerX(), bounds.centerY() + 6);
        touch(MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY() + 6);
        // A 6 px drag that starts on the centre moves the sticker 6 px, within 0.1.
        assertEquals(bounds.top + 6, author.bounds().top, 0.1);
        bounds = author.bounds();
        touch(MotionEvent.ACTION_DOWN, bounds.right, bounds.bottom);
        // The bottom-right corner is half a size from the centre. Dragging it to 0.6 of the size
        // scales by 0.6 / 0.5 = 1.2, so 100 px wide becomes 120.
        touch(MotionEvent.ACTION_MOVE, bounds.centerX() + bounds.width() * 0.6f, bounds.centerY() + bounds.height() * 0.6f);
        assertEquals(bounds.width() * 1.2f, author.bounds().width(), 0.5);
    }

    @Test
    public void closeIconRemovesTheAuthorLineButNotTheQuote() {
        open(true);
        RectF quote = editor.quoteSticker.bounds();
        tap(quote.centerX(), quote.centerY());
        tap(quote.left, quote.top);
        // The quote sticker refuses removal with a toast, while the author sticker is removed.
        assertEquals("You can't remove quote.", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.quoteStickerView.stickers.contains(editor.quoteSticker));
        RectF author = editor.authorSticker.bounds();
        tap(author.centerX(), author.centerY());
        tap(author.left, author.top);
        assertFalse(editor.quoteStickerView.stickers.contains(editor.authorSticker));
    }

    @Test
    public void watermarkDialogAddsItsTextAsASticker() {
        open(false);
        editor.watermarkButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtDlgAddWatermark).performClick();
        // With the field left as it opens, the add button puts no sticker on, so only the quote
        // remains. Typed text is added after the quote, at index 1.
        assertEquals(1, editor.quoteStickerView.stickers.size());
        editor.watermarkButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edtDlgAddWatermark)).setText("@quotes");
        dialog.findViewById(R.id.txtDlgAddWatermark).performClick();
        assertEquals("@quotes", ((TextSticker) editor.quoteStickerView.stickers.get(1)).text);
    }

    @Test
    public void saveDrawsTheQuoteViewForTheShareScreen() {
        open(false);
        editor.saveButton.performClick();
        // The saved bitmap is the quote view drawn at its own width. Pixel (1,1) must match the
        // fixed colour there, so changing what the default background draws at that corner fails
        // this.
        assertEquals(editor.quoteView.getWidth(), AppData.shareBitmap.getWidth());
        assertEquals(Color.parseColor("#263238"), AppData.shareBitmap.getPixel(1, 1));
        assertEquals(ShareActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void backClosesTheEditor() {
        open(false);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }
}
