/*
 * Robolectric tests of GpveAdsManager's ad gating. Before each test the shield bean in
 * GpveControllerModel is cleared and the cached instance dropped, so getInstance builds a new
 * manager rather than returning one from an earlier test. The click-limit test writes a click
 * count and a last-ad time relative to now into Hawk. The native test loads placeholders into
 * TemplateViews, and the open-ad test installs an AppOpenAd subclass whose show fails at once.
 */
package com.game.humpbackwhale.recover.master.GpveUtil.GpveAds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.game.humpbackwhale.recover.master.remote.ads.AdPlacement;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** GpveAdsManager's rules: the persisted click limit, the open ad and the native placeholder. */
@RunWith(RobolectricTestRunner.class)
public class GpveAdsManagerTest {

    /**
     * One hour in milliseconds: 3600 × 1000 = 3,600,000.
     */
    private static final long HOUR = 3600 * 1000L;

    @Before
    public void setUp() {
        GpveControllerModel.getInstanceGpve().setAdsShieldBean(null);
        GpveAdsManager.instance = null;
    }

    @Test
    public void fiveClicksStopAdsUntilTwelveHoursHavePassed() {
        Context app = RuntimeEnvironment.getApplication();
        // Last ad 11 hours ago with 4 clicks: under both limits, so ads are allowed.
        Hawk.put(GpveControllerModel.adTimeMillisGpve, System.currentTimeMillis() - 11 * HOUR);
        Hawk.put(GpveControllerModel.adClickCountGpve, 4);
        assertTrue(GpveAdsManager.getInstance(app).canShowAds());

        // 5 clicks within the same 11 hours blocks ads; the instance is dropped first so a fresh
        // manager sees the new count.
        Hawk.put(GpveControllerModel.adClickCountGpve, 5);
        GpveAdsManager.instance = null; // the next process start
        assertFalse(GpveAdsManager.getInstance(app).canShowAds());

        // Moving the last-ad time to 13 hours ago lifts the block, and the count must read back as
        // 0. Because of the -1 default, a removed key would fail this check, so the count has to
        // be written as zero.
        Hawk.put(GpveControllerModel.adTimeMillisGpve, System.currentTimeMillis() - 13 * HOUR);
        GpveAdsManager.instance = null;
        assertTrue(GpveAdsManager.getInstance(app).canShowAds());
        assertEquals(0, (int) Hawk.get(GpveControllerModel.adClickCountGpve, -1));
    }

    @Test
    public void nativePlaceholderIsAddedOncePerTemplateView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GpveAdsManager manager = GpveAdsManager.getInstance(activity);
        TemplateView scanning = new TemplateView(activity);
        TemplateView scanPhoto = new TemplateView(activity);

        // Loading the same TemplateView twice with one placement must leave a single child tagged
        // viewTag, while the NATIVE_SCAN_PHOTO_GPVE placement must add nothing.
        manager.loadNativeAd(activity, scanning, AdPlacement.NATIVE_SCANING_GPVE);
        manager.loadNativeAd(activity, scanning, AdPlacement.NATIVE_SCANING_GPVE);
        manager.loadNativeAd(activity, scanPhoto, AdPlacement.NATIVE_SCAN_PHOTO_GPVE);
        // Lets work posted to the main looper finish before the child counts are read.
        shadowOf(getMainLooper()).idle();

        assertEquals(1, scanning.getChildCount());
        assertNotNull(scanning.findViewWithTag(manager.viewTag));
        assertEquals(0, scanPhoto.getChildCount());
    }

    @Test
    public void openAdShowsOnTheResumedScreenAndAFailedShowStillReportsAndDropsTheAd() {
        GpveAdsManager manager = GpveAdsManager.getInstance(RuntimeEnvironment.getApplication());
        ActivityController<Activity> previous = Robolectric.buildActivity(Activity.class).setup();
        Activity current = Robolectric.buildActivity(Activity.class).setup().get();
        // previous is destroyed after current has resumed, so the latest lifecycle callbacks come
        // from previous; the ad must still be shown on current.
        previous.pause().stop().destroy();
        List<Activity> shownOn = new ArrayList<>();
        // Records the activity and reports a failed show at once, so the failure path runs
        // synchronously inside showOpenAd.
        manager.appOpenAd = new AppOpenAd() {
            @Override
            public void show(Activity activity, FullScreenContentCallback callback) {
                shownOn.add(activity);
                callback.onAdFailedToShowFullScreenContent(new AdError(0, "not shown"));
            }
        };
        // lastOpenAdTime is set to now; the assertions below expect showOpenAd to use this ad
        // rather than skip it.
        manager.lastOpenAdTime = System.currentTimeMillis();
        boolean[] dismissed = {false};

        manager.showOpenAd(() -> dismissed[0] = true);

        // After the failure, the callback given to showOpenAd must still run and appOpenAd must be
        // cleared.
        assertSame(current, shownOn.get(0));
        assertTrue(dismissed[0]);
        assertNull(manager.appOpenAd);
    }
}
