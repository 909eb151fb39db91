/*
 * Shared static state for the quote editor. Callers set the quote, the author name and showAuthor
 * before the editor opens. The editor reads those values along with the resource id arrays, the
 * font asset paths and the starting alpha values. Two helpers read a whole stream as UTF-8 text
 * and make a faded copy of a bitmap.
 */
package core.quotes.editor.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bradetra.quotemaster.R;

import java.io.InputStream;
import java.util.Scanner;

/** What the editor opens with and the art and fonts it offers. */
public class AppState {
    public static String quoteText = "";
    public static String authorName = "";
    public static boolean showAuthor;
    public static int backgroundResId = R.drawable.bg_default;
    public static int[] backgroundImages = {R.drawable.bg_sea, R.drawable.bg_forest, R.drawable.bg_sunset};
    public static int[] overlayImages = {R.drawable.overlay_dark, R.drawable.overlay_warm};
    public static int[] stickerImages = {R.drawable.sticker_heart, R.drawable.sticker_star, R.drawable.sticker_leaf};
    public static String[] fontNames = {"fonts/Signika-Regular.otf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono-Bold.ttf"};
    // the overlay alpha bar starts at 126, the sticker alpha bar at 255
    public static int overlayAlpha = 126;
    public static Bitmap overlayBitmap;
    public static int stickerAlpha = 255;

    public static String readText(InputStream inputStream) {
        // The \\A delimiter makes the whole stream a single token. An empty stream has no token,
        // so "" is returned. Closing the Scanner also closes the stream.
        try (Scanner scanner = new Scanner(inputStream, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }

    /** A copy of the bitmap drawn at that alpha; the bitmap itself is left as it is. */
    public static Bitmap applyAlpha(Bitmap bitmap, int alpha) {
        Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // An opaque source pixel drawn with alpha 126 lands in the copy with alpha 126.
        paint.setAlpha(alpha);
        new Canvas(copy).drawBitmap(bitmap, 0, 0, paint);
        return copy;
    }
}
