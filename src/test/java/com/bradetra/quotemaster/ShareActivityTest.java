/*
 * Tests the share screen, reached as the app reaches it: the editor's save fills
 * AppData.shareBitmap and starts ShareActivity with that intent. The tests check the image shown,
 * the copy written to Pictures/Quotes for sharing, saving, the chooser and per-app send intents,
 * the share-text checkbox and what back leaves behind.
 */
package com.bradetra.quotemaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.bradetra.quotemaster.activities.EditActivity;
import com.bradetra.quotemaster.activities.ShareActivity;
import com.quotes.app.helpers.AppData;

import core.quotes.editor.utils.AppState;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

public class ShareActivityTest extends AppTest {
    EditActivity editor;
    ShareActivity share;
    File folder;

    @Before
    public void openFromTheEditorsSave() {
        AppState.quoteText = "Share me";
        editor = Robolectric.buildActivity(EditActivity.class).setup().get();
        editor.saveButton.performClick();
        share = Robolectric.buildActivity(ShareActivity.class, next()).setup().get();
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Quotes");
    }

    Intent chooserTarget() {
        // The chooser intent wraps the real send intent in EXTRA_INTENT.
        return next().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void opensWithTheImageAndACopyToShare() throws Exception {
        // assertSame requires that the very bitmap the editor saved is shown.
        assertSame(AppData.shareBitmap, ((BitmapDrawable) share.shareImageView.getDrawable()).getBitmap());
        File copy = new File(folder, "forShare.jpg");
        assertTrue(copy.length() > 0);
        try (InputStream shared = app.getContentResolver().openInputStream(AppData.shareUri)) {
            // The content URI in AppData.shareUri reads back as many bytes as forShare.jpg holds.
            assertEquals(copy.length(), shared.readAllBytes().length);
        }
    }

    @Test
    public void saveWritesAnImageAndSaysWhere() {
        share.saveLayout.performClick();
        // A save writes exactly one image_*.jpg.
        assertEquals(1, folder.list((dir, name) -> name.startsWith("image_") && name.endsWith(".jpg")).length);
        assertEquals("Saved in \"Quotes\"", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreSharesTheImageAndTextThroughAChooser() {
        share.moreShareView.performClick();
        Intent send = chooserTarget();
        assertEquals(AppData.shareUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(share.shareText, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void appButtonsSendTheImageToThatApp() throws Exception {
        share.whatsappShareView.performClick();
        // The app share runs behind a progress dialog. Waiting until it closes means the send
        // intent has been started before next() reads it.
        waitFor(() -> !share.progressDialog.isShowing());
        Intent send = next();
        // The send intent targets that app's package and carries the same shared URI.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(AppData.shareUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void appThatIsNotInstalledIsNamed() throws Exception {
        // With checkActivities on, Robolectric fails to start any intent that no activity can
        // take. The screen reports that case as the app not being installed.
        shadowOf(app).checkActivities(true);
        share.facebookShareView.performClick();
        waitFor(() -> !share.progressDialog.isShowing());
        assertEquals("Facebook not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkBoxAddsOrClearsTheShareText() {
        share.shareCheckBox.setChecked(false);
        assertEquals("", share.shareText);
        share.shareCheckBox.setChecked(true);
        // When checked, the text ends with the store link for this package; when unchecked, it is
        // empty.
        assertTrue(share.shareText.endsWith(AppData.storeLinkPrefix + app.getPackageName()));
    }

    @Test
    public void backReturnsToTheEditorAndDropsTheCopy() {
        share.onBackPressed();
        assertTrue(share.isFinishing());
        assertFalse(editor.isFinishing());
        // Back finishes only the share screen, leaves the editor running and deletes forShare.jpg.
        assertFalse(new File(folder, "forShare.jpg").exists());
    }
}
