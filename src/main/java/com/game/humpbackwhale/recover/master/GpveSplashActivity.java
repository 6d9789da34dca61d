/*
 * Launch screen that starts ad, remote-config and purchase setup in onCreate and records the first
 * install time. onStart then either shows an open ad, whose dismissal calls navigateToMain, or
 * subscribes this activity to a 5-second RxJava timer. The timer's single onNext opens the main
 * screen unless the static navigated flag is set. onStart resets navigated, and onStop disposes
 * the timer, so a splash that is left before the timer fires does not navigate.
 */
package com.game.humpbackwhale.recover.master;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.game.humpbackwhale.recover.master.GpveUtil.GpveAds.GpveAdsManager;
import app.remote.DateUtils;
import app.remote.RemoteUtils;
import com.game.humpbackwhale.recover.master.remote.ads.AdPlacement;
import app.remote.purchase.PurchaseHelper;
import app.remote.purchase.RestorePurchaseHandler;
import com.mobiwhale.gpve.R;

import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class GpveSplashActivity extends AppCompatActivity implements Observer, GpveAdsManager.OpenAdCallback {

    public static String[] imageSkuIds = {"recycle_image", "recycle_image_video"};
    public static String[] annualSkuIds = {"recycle_image_annual", "recycle_image_free"};
    public PurchaseHelper purchaseHelper;
    /**
     * Static, so it is shared by every splash instance and read through isNavigated. onStart
     * resets it to false and onNext checks it.
     */
    public static boolean navigated = false;
    /** The 5 s timer started in onStart, disposed in onStop. */
    public Disposable timer;

    @Override
    public void onSubscribe(Disposable d) {
        timer = d;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
    }

    private void loadAds() {

        GpveAdsManager.getInstance(GpveSplashActivity.this).init();
        GpveAdsManager.getInstance(GpveSplashActivity.this).loadOpenAd();

        ArrayList<AdPlacement> list = new ArrayList<>();
        list.add(AdPlacement.INTERSTITIAL_PHOTO_GPVE);
        list.add(AdPlacement.INTERSTITIAL_OPEN_GPVE);
        GpveAdsManager.getInstance(GpveSplashActivity.this)
                .loadInterstitialAdList(GpveSplashActivity.this, list);
    }

    /**
     * Hawk returns the "" default when no value is stored, so the time is written only on the
     * first launch that finds the key empty, and later launches keep it.
     */
    private void recordInstallTime() {
        String installTime = Hawk.get("installTime", "");
        if (installTime.equals("")) {
            Hawk.put("installTime", DateUtils.DATE_FORMAT.format(System.currentTimeMillis()));
        }
    }

    @Override
    public void onOpenAdDismissed() {
        navigateToMain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.gpve_activity_splash);

        loadAds();

        RemoteUtils.getInstance().loadAds();

        RemoteUtils.getInstance().loadShieldCountry();

        PurchaseHelper.setDebug(false);
        PurchaseHelper.setSkuIds(imageSkuIds, annualSkuIds);
        PurchaseHelper.setAutoRestore(true);

        purchaseHelper = PurchaseHelper.getInstance();
        purchaseHelper.init(GpveSplashActivity.this, new RestorePurchaseHandler());

        recordInstallTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the connection opened in onCreate, where purchaseHelper is always assigned.
        purchaseHelper.release(GpveSplashActivity.this);
    }

    public void navigateToMain() {
        GpveMainActivity.startMainActivity(this);
        finish();
    }

    /**
     * Observable.timer emits on an RxJava background scheduler, so the navigation is posted to the
     * UI thread before it starts an activity and calls finish.
     */
    @Override
    public void onNext(Object tick) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!navigated) {
                    navigateToMain();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public static boolean isNavigated() {
        return navigated;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (timer != null) timer.dispose();
    }

    @Override
    public void onStart() {
        super.onStart();
        navigated = false;
        if (GpveAdsManager.getInstance(this).isOpenAdAvailable()) {
            GpveAdsManager.getInstance(this).showOpenAd(GpveSplashActivity.this);
        } else {
            overridePendingTransition(500, 500);
            Observable.timer(5000L, TimeUnit.MILLISECONDS).subscribe(this);
        }
    }
}
