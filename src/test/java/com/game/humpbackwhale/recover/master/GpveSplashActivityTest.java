/*
 * Robolectric tests of the splash timer: every RxJava computation scheduler is swapped for one
 * TestScheduler, so time moves only when a test advances it. The first test checks that setup
 * stores a non-empty installTime in Hawk. It then checks that no activity starts at 4999 ms, that
 * GpveMainActivity starts and the splash finishes at 5000 ms, and that a second launch keeps an
 * installTime already stored. The second test checks that a splash destroyed before 5000 ms starts
 * nothing.
 */
package com.game.humpbackwhale.recover.master;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class GpveSplashActivityTest {

    /**
     * JUnit makes a new instance per test method, so each test starts with its own clock at zero.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Installed in @Before, ahead of building the activity, so every later
        // Schedulers.computation() call returns clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void tearDown() {
        // Restores the default schedulers so the replacement does not leak into other test
        // classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void splashRecordsInstallTimeOnceAndOpensMainAfterFiveSeconds() {
        GpveSplashActivity splash = Robolectric.buildActivity(GpveSplashActivity.class).setup().get();
        assertFalse(Hawk.get("installTime", "").isEmpty());

        // One millisecond short of 5000: the started-activity check below must still see nothing.
        clock.advanceTimeBy(4999, TimeUnit.MILLISECONDS);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());

        // This last millisecond reaches 5000 ms, so the pending timer fires here.
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GpveMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // A value already stored must survive a new launch, so the install time is not rewritten
        // on every start.
        Hawk.put("installTime", "2026-01-01");
        Robolectric.buildActivity(GpveSplashActivity.class).setup();
        assertEquals("2026-01-01", Hawk.get("installTime", ""));
    }

    @Test
    public void leavingTheSplashBeforeFiveSecondsOpensNothing() {
        ActivityController<GpveSplashActivity> splash = Robolectric.buildActivity(GpveSplashActivity.class).setup();
        // Tears the splash down before any simulated time passes; the full 5000 ms advanced below
        // must then start no activity.
        splash.pause().stop().destroy();

        clock.advanceTimeBy(5000, TimeUnit.MILLISECONDS);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
