/*
 * A launch runner rather than a check: it asserts nothing and only prints, taking the backend port
 * from the gpve.backend.url system property and the data file from a path relative to the working
 * directory. Nothing here replaces the RxJava schedulers, so it waits in real time for the
 * splash's next intent. It then builds the started activity by hand, because Robolectric only
 * records a started intent and does not create that activity.
 */
package com.game.humpbackwhale.recover.master;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URI;

import backend.BackendServer;

/**
 * Starts the app under Robolectric (its host here), as the README's start command: the backend
 * stand-in first, then GpveSplashActivity as Android launches it; after the splash's 5 s it prints
 * the screen that shows and its visible texts. Not part of the test suite (run with -Dtest=GpveStart).
 */
@RunWith(RobolectricTestRunner.class)
public class GpveStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(URI.create(System.getProperty("gpve.backend.url")).getPort(),
                new File("stubs/backend/backend-data.json"));
        try {
            Activity splash = Robolectric.buildActivity(GpveSplashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            Intent next = null;
            // Polls at most 100 times at 100 ms, about 10 s of real time; if nothing starts, next
            // stays null and the getComponent call below throws.
            for (int i = 0; i < 100 && next == null; i++) {
                Thread.sleep(100);
                shadowOf(getMainLooper()).idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            printTexts(screen.getWindow().getDecorView());
        } finally {
            backend.stop();
        }
    }

    /**
     * Walks the view tree depth first in child order; a view that is not VISIBLE hides its whole
     * subtree. TextView subclasses such as buttons print too, and empty texts are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
