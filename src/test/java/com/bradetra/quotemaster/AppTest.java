/*
 * Base for the Robolectric tests. It gives them the application, a polling wait on the main
 * looper, the next started activity and a storage grant, and it stops the shared request queue
 * after each test.
 */
package com.bradetra.quotemaster;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bradetra.quotemaster.utils.AppController;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    public Application app = RuntimeEnvironment.getApplication();

    @After
    public void stopRequests() {
        // The queue may not exist if nothing sent a request. Stopping it keeps late responses from
        // one test out of the next.
        if (AppController.getInstance().requestQueue != null) {
            AppController.getInstance().requestQueue.stop();
        }
    }

    /** Runs the main looper until done holds, for at most about ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round runs posted main-thread work and then sleeps 10 ms. If done is still false
        // after 1000 rounds, the assert below fails the test.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    public Intent next() {
        // Takes the intent off Robolectric's started-activity queue, so each call sees the next
        // one and null means none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
