/*
 * Starts the local quotes server and builds the start activity on a fixed 360x640 dp xhdpi screen,
 * which is 720x1280 pixels at xhdpi's density of 2. It waits for the author, category and
 * more-apps lists to load. It then draws the whole window into target/start-screen.png and prints
 * each item of the grids that are showing, so the screen can be checked without a device.
 */
package com.bradetra.quotemaster;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import com.bradetra.quotemaster.activities.StartActivity;
import com.quotes.app.helpers.AppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.QuotesServer;

/** The README's start command, not a test: the start screen against the quotes server stand-in, as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        // The server is started here directly; AppTest's static server is not shared with this
        // class.
        QuotesServer.start();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Any non-empty lists will do. AppTest.waitFor fails the run if they are still empty after
        // its 1000 rounds.
        AppTest.waitFor(() -> AppData.authorQuotes.length() > 0 && AppData.categoryQuotes.length() > 0 && activity.moreApps.length() > 0);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (GridView grid : new GridView[]{activity.homeGrid, activity.quotesCatsGrid, activity.quotesAuthorsGrid}) {
            // The visibility check is made on every round, so hidden grids print nothing.
            for (int i = 0; grid.getVisibility() == View.VISIBLE && i < grid.getAdapter().getCount(); i++) {
                System.out.println(grid.getAdapter().getItem(i));
            }
        }
        System.out.println("Screen: target/start-screen.png");
    }
}
