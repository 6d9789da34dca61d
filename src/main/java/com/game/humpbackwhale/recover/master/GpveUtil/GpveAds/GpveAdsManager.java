/*
 * Keeps one shared manager that loads and shows Google Mobile Ads app-open, banner, native,
 * rewarded and interstitial ads. canShowAds blocks most loads and shows once the stored click
 * count reaches the limit or one of the subscription, review, test or date flags is set. The click
 * count is kept in Hawk and reset in the constructor after twelve hours. Activity lifecycle
 * callbacks track the foreground activity that hosts app-open ads. Interstitial and rewarded ads
 * are cached by placement key. A failed interstitial moves on to numbered backup keys, and a
 * closed one is reloaded. getInstance must run first, because it creates the shared request
 * builder used by the open, native and interstitial loaders.
 */
package com.game.humpbackwhale.recover.master.GpveUtil.GpveAds;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.game.humpbackwhale.recover.master.GpveApp;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import app.remote.DateUtils;
import com.game.humpbackwhale.recover.master.remote.ads.AdPlacement;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mobiwhale.gpve.R;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.LogUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class GpveAdsManager extends AdListener implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static final String TAG = "AdsManager";
    /**
     * Created lazily in getInstance.
     */
    public static GpveAdsManager instance;
    /**
     * Created only when getInstance first builds the instance. Banner and rewarded loads build
     * their own requests instead.
     */
    public static AdRequest.Builder requestBuilder;
    /**
     * Static flag that is set when an open ad appears and cleared on dismissal. It makes a second
     * showOpenAd call return early while an ad is on screen.
     */
    public static boolean isShowingOpenAd = false;
    public Context context;
    public static final int STATE_1 = 1;
    /**
     * Only placements whose getType() equals this value are recreated by requestInterstitial and
     * loadNextInterstitial.
     */
    public static final int INTERSTITIAL_AD_TYPE = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static String TEST_AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";
    /**
     * Incremented by the native and interstitial click listeners and saved under adClickCountGpve.
     * When it reaches clickLimit, canShowAds returns false.
     */
    public int clickCount = 0;
    public int clickLimit = 5;
    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback openAdLoadCallback;
    /**
     * Epoch milliseconds of the last successful app-open load. While it is 0, the difference in
     * isLastOpenAdWithin equals the current epoch time, so the ad never counts as recent.
     */
    public long lastOpenAdTime = 0;
    /**
     * Set on activity start and resume, and cleared when that same activity is destroyed.
     * showOpenAd uses it as the host.
     */
    public Activity currentActivity;

    /**
     * Keys include backup keys with "_1" and "_2" suffixes. An entry may still be loading.
     */
    public HashMap<String, InterstitialAd> interstitialAds = new HashMap<>();
    /**
     * An entry may be stored before its ad has finished loading.
     */
    public HashMap<String, RewardedAd> rewardedAds = new HashMap<>();

    /**
     * Tags the placeholder view, so it is added at most once and can be found again for removal.
     */
    public final String viewTag = "viewTagGpve";

    /**
     * The SDK initialization error is reported to analytics and swallowed, so construction
     * continues. The instance registers itself for activity callbacks and as a process lifecycle
     * observer.
     */
    public GpveAdsManager(Context context) {
        try {
            MobileAds.initialize(context);
        } catch (Exception e) {
            e.printStackTrace();
            MobclickAgent.reportError(context,e);
        }
        GpveApp.getInstance().registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        clickCount = Hawk.get(GpveControllerModel.adClickCountGpve,0);
        long time = Hawk.get(GpveControllerModel.adTimeMillisGpve,0L);
        LogUtils.w(TAG,clickCount);
        //广告点击的时间跟时长超过12个小时，清零
        if (time == 0){
            Hawk.put(GpveControllerModel.adTimeMillisGpve,System.currentTimeMillis());
        } else if (System.currentTimeMillis() - time > 3600 * 1000 * 12) {
            Hawk.put(GpveControllerModel.adTimeMillisGpve,System.currentTimeMillis());
            clickCount = 0;
            Hawk.put(GpveControllerModel.adClickCountGpve,clickCount);
        }
    }
    /**
     * The click limit is checked first, and then any one of the listed flags blocks ads. For
     * example, a clickCount of 5 with a limit of 5 returns false whatever the flags are.
     */
    public boolean canShowAds() {
        if (clickCount >= clickLimit) {
            return false;
        }
        if (GpveControllerModel.isSubsFreeGpve()
                || GpveControllerModel.isSubsAnnualGpve()
                || GpveControllerModel.isReviewTime()
                || GpveControllerModel.isTestGpve()
                || DateUtils.isAdsDisabled()) {
            return false;
        } else return true;
    }

    public void init () {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(){
    }

    /**
     * Check last load time of open ads.
     *
     * @return true if the open ad was loaded less than the given hours ago.
     */
    private boolean isLastOpenAdWithin(long hours) {
        // For a load 3 hours ago with hours = 4, the difference is 10,800,000 ms, which is below
        // 14,400,000 ms, so the result is true. The multiplication is done in long arithmetic.
        long dateDifference = (new Date()).getTime() - this.lastOpenAdTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * hours));
    }


    /**
     * This is double-checked creation. Every call after the first only swaps in the newest
     * context, and requestBuilder is built once, together with the instance.
     */
    public static GpveAdsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (GpveAdsManager.class) {
                if (instance == null) {
                    instance = new GpveAdsManager(context);
                    instance.context = context;
                    requestBuilder = new AdRequest.Builder();
                }
            }
        } else instance.context = context;
        return instance;
    }

    // ****************************************************
//                                        AppOpenAds
    // ****************************************************
    /**
     * Check if app open ad is available to show.
     *
     * @return true if app open ad is available to show, false otherwise.
     */
    public boolean isOpenAdAvailable() {
        // The canShowAds gate also hides an ad that is already loaded.
        if (!canShowAds()) {
            return false;
        }
        // A loaded open ad is only used within four hours.
        boolean wasLoadTimeLessThanNHoursAgo = isLastOpenAdWithin(4);
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo;
    }

    public void loadOpenAd() {
        // Do not load ad if there is an unused ad.
        if (isOpenAdAvailable()) {
            return;
        }

        // A successful load stores the ad and stamps lastOpenAdTime, which isOpenAdAvailable then
        // checks. A failure only logs and leaves appOpenAd unchanged.
        openAdLoadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        LogUtils.w(TAG, "OpenAd is Loaded.");
                        appOpenAd = ad;
                        lastOpenAdTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                        LogUtils.w(TAG, "Open Ad Failed To Load." + loadAdError.getMessage());
                    }
                };
        AdRequest request = requestBuilder.build();
        // The load uses the application context, portrait orientation and the
        // OPEN_INTERSTITIAL_GPVE unit id.
        AppOpenAd.load(
                GpveApp.getInstance(), AdPlacement.OPEN_INTERSTITIAL_GPVE.getAdUnitId(), request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, openAdLoadCallback);
    }
    public void refreshOpenAd() {
        loadOpenAd();
    }

    /**
     * When the ad is already showing or not available, this starts a load and returns without
     * invoking the callback. Callers must therefore not wait on onOpenAdDismissed in that case.
     */
    public void showOpenAd(OpenAdCallback callback) {
        if (isShowingOpenAd || !isOpenAdAvailable()) {
            LogUtils.w(TAG, "OpenAd can not show ad.");
            loadOpenAd();
            return;
        }
        LogUtils.w(TAG, "OpenAd will show ad.");
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isOpenAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingOpenAd = false;
                        loadOpenAd();
                        if (callback != null) callback.onOpenAdDismissed();
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // The failed ad is dropped and a new one requested; the caller goes on as
                        // after a dismissal.
                        LogUtils.w(TAG, "OpenAd Failed To Show: " + adError.toString());
                        appOpenAd = null;
                        loadOpenAd();
                        if (callback != null) callback.onOpenAdDismissed();
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingOpenAd = true;
                    }
                };

        // The ad is shown on the activity captured by the lifecycle callbacks, not on one passed
        // in.
        appOpenAd.show(currentActivity, fullScreenContentCallback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity itself is destroyed.
        if (currentActivity == activity) currentActivity = null;
    }

    /**
     * Called after an open ad is dismissed or fails to show.
     */
    public interface OpenAdCallback {
        /**
         * Open Ad Dismissed
         */
        void onOpenAdDismissed();
    }

    // ****************************************************
//                                           Banner
    // ****************************************************

    public void loadBannerAd(Context context, Activity activity, LinearLayout container, AdPlacement placement) {
        // Each call creates a new AdView and appends it, so repeated calls on one container stack
        // banners.
        AdView adView = new AdView(activity);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdUnitId(placement.getAdUnitId());
        adView.setAdSize(getAdaptiveBannerSize(activity, context));
        adView.loadAd(adRequest);
        container.addView(adView);
    }

    /**
     * The width is converted from pixels to dp. For example, 1080 px at density 2.75 gives 392.7
     * dp, which is cast to 392.
     */
    private AdSize getAdaptiveBannerSize(Activity activity, Context context) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float widthPixels = outMetrics.widthPixels;
        float adWidth = widthPixels / density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) adWidth);
    }

    // ****************************************************
//                                         NativeAds
    // ****************************************************

    public void loadNativeAd(Activity activity, TemplateView templateView, AdPlacement placement){
        LogUtils.w(TAG, "Native request id: " + placement.getKey());
        // The placeholder is added before the canShowAds check, so it stays visible when ads are
        // blocked. The NATIVE_SCAN_PHOTO_GPVE placement gets no placeholder.
        if (! placement.getKey().equals(AdPlacement.NATIVE_SCAN_PHOTO_GPVE.getKey())) {
            addNoAdsView(activity, templateView);
        }
        if (!canShowAds()) {
            return;
        }
        AdLoader.Builder builder;
        if (clickCount >= clickLimit) {
            builder = new AdLoader.Builder(activity, TEST_AD_UNIT_ID);
        } else {
            builder = new AdLoader.Builder(activity, placement.getAdUnitId());
        }

        // On load, the placeholder is removed before the style and the ad are applied to the
        // template.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                ColorDrawable background = new ColorDrawable(0xFF394f82);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(background).build();
                if (templateView != null) {
                    clearNativePlaceholder(templateView);
                    templateView.setStyles(styles);
                    templateView.setNativeAd(unifiedNativeAd);
                }
            }
        });

        // Clicks raise and persist the shared click count. The other events only log.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                clickCount++;
                Hawk.put(GpveControllerModel.adClickCountGpve,clickCount);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LogUtils.w(TAG, "NativeAd Failed To Load: " + placement.getKey(), loadAdError.getMessage());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                LogUtils.w(TAG, "NativeAd impression: " + placement.getKey());
            }
        };
        // This depends on requestBuilder, which exists only after getInstance has run.
        builder.withAdListener(adListener).build().loadAd(requestBuilder.build());
    }

    private void addNoAdsView(Activity activity, TemplateView templateView) {
        // The view is inflated on every call but added only when no tagged view is already
        // present, so repeated loads leave a single placeholder.
        View noAdsView = LayoutInflater.from(activity).inflate(R.layout.gpve_native_no_ads, null);
        noAdsView.setTag(viewTag);
        if (templateView != null) {
            if (templateView.findViewWithTag(viewTag) == null) {
                templateView.addView(noAdsView);
            }
        }
    }

    private void clearNativePlaceholder(TemplateView templateView) {
        if (templateView != null) {
            View noAdsView = templateView.findViewWithTag(viewTag);
            templateView.removeView(noAdsView);
        }
    }

    // ****************************************************
//                                         RewardedAds
    // ****************************************************

    public void loadRewardedAds(Activity activity, AdPlacement... placements) {
        // Each map entry is replaced at once with an ad that has not loaded yet. The load callback
        // later puts the same object back.
        if (!canShowAds()) {
            return;
        }

        for (AdPlacement placement : placements) {
            String key = placement.getKey();
            RewardedAd rewardedAd = loadRewardedAd(activity, placement);
            rewardedAds.put(key, rewardedAd);
        }
    }

    public void loadRewardedAdList(Activity activity, ArrayList<AdPlacement> placementList) {
        if (!canShowAds()) {
            return;
        }

        for (int i = 0; i < placementList.size(); i++) {
            String key = placementList.get(i).getKey();
            RewardedAd rewardedAd = loadRewardedAd(activity, placementList.get(i));
            rewardedAds.put(key, rewardedAd);
        }
    }

    /**
     * A cached entry is returned even if it has not loaded. On a miss, the ad is returned at once
     * but enters the map only when it loads. This path does not check canShowAds.
     */
    public RewardedAd getRewardedAd(Activity activity, AdPlacement placement) {
        RewardedAd rewardedAd = rewardedAds.get(placement.getKey());
        if (rewardedAd != null) {
            LogUtils.w(TAG, "Get rewardedAd id: " + placement.getKey());
            return rewardedAd;
        }
        return loadRewardedAd(activity, placement);
    }

    public boolean isRewardedReady(RewardedAd rewardedAd) {
        if (rewardedAd == null) {
            return false;
        } else {
            return rewardedAd.isLoaded();
        }
    }

    /**
     * After the ad closes, a fresh ad is loaded for the same placement, and it replaces the map
     * entry once it has loaded.
     */
    public void showRewardedAd(Activity activity, RewardedAd rewardedAd, AdPlacement placement, RewardCallback callback) {
        if (rewardedAd == null) {
            return;
        }

        rewardedAd.show(activity, new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                if (callback != null) callback.onRewardEarned(placement);
            }
            @Override
            public void onRewardedAdClosed() {
                super.onRewardedAdClosed();
                loadRewardedAd(activity, placement);
            }
        });
    }

    /**
     * The ad object is returned before loading finishes. The map is updated only on success, and a
     * failure leaves the existing entry in place.
     */
    public RewardedAd loadRewardedAd(Context context, AdPlacement placement) {
        RewardedAd rewardedAd = new RewardedAd(context, placement.getAdUnitId());
        RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                super.onRewardedAdLoaded();
                LogUtils.w(TAG, "RewardedAd success loaded：" + placement.getKey());
                rewardedAds.put(placement.getKey(), rewardedAd);
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
                super.onRewardedAdFailedToLoad(loadAdError);
                LogUtils.w(TAG, placement.getKey(),"RewardedAd failed to loaded：" + loadAdError.getMessage());
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest, rewardedAdLoadCallback);
        return rewardedAd;
    }

    public interface RewardCallback {
        void onRewardEarned(AdPlacement placement);
    }

    // ****************************************************
//                                        InterstitialAds
    // ****************************************************
    public void loadInterstitialAds(Activity activity, AdPlacement... placements) {
        if (!canShowAds()) {
            return;
        }
        for (AdPlacement placement : placements) {
            String key = placement.getKey();
            InterstitialAd interstitialAd = createInterstitialAd(activity, placement, null);
            interstitialAds.put(key, interstitialAd);
        }
    }

    public void loadInterstitialAdList(Activity activity, ArrayList<AdPlacement> placementList) {
        if (!canShowAds()) {
            return;
        }
        for (int i = 0; i < placementList.size(); i++) {
            String key = placementList.get(i).getKey();
            InterstitialAd interstitialAd = createInterstitialAd(activity, placementList.get(i), null);
            interstitialAds.put(key, interstitialAd);
        }
    }

    /**
     * Looks up key, key_1 and key_2 in order and stops at the first loaded ad. For example, if
     * "KEY" is unloaded and "KEY_1" is loaded, it returns "KEY_1" with its listener attached
     * again. If none is loaded, the last lookup ("KEY_2") is used when present. Otherwise a new
     * InterstitialAd with no unit id is returned, so the result is never null.
     */
    public InterstitialAd getInterstitialAd(Activity activity, AdPlacement placement, InterstitialCallback callback) {

        InterstitialAd interstitialAd = null;
        AdPlacement usePlacement = null;
        LogUtils.w(TAG, "Get InterstitialAd Id: " + placement.getKey());
        String usekey;
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                usekey = placement.getKey();
            } else {
                usekey = placement.getKey() + "_" + i;
            }
            interstitialAd = interstitialAds.get(usekey);
            usePlacement = AdPlacement.getEnumForKey(usekey);
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                break;
            }
        }
        if (interstitialAd != null && usePlacement != null) {
            setInterstitialListener(activity, usePlacement, interstitialAd, callback);
            return interstitialAd;
        } else {
            interstitialAd = new InterstitialAd(activity);
            return interstitialAd;
        }
    }

    /**
     * As a side effect, an ad that has not loaded starts another request, and any exception from
     * it is swallowed. The result reflects the state before that request, so it is false on this
     * call.
     */
    public boolean isInterstitialReady(InterstitialAd interstitialAd) {
        if (!canShowAds()) {
            return false;
        }
        if (interstitialAd == null) {
            return false;
        }
        boolean isLoaded = interstitialAd.isLoaded();
        if (!isLoaded){
            try {
               interstitialAd.loadAd(requestBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isLoaded;
    }

    /**
     * Does nothing when ads are blocked or the ad has not loaded.
     */
    public void showInterstitial(InterstitialAd interstitialAd) {
        if (!canShowAds()) {
            return;
        }
        if (interstitialAd != null) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * On close, the caller's callback runs first and then a replacement is requested. On a load
     * failure, the chain moves on to the next backup key.
     */
    private void setInterstitialListener(Activity activity, AdPlacement placement, InterstitialAd interstitialAd, InterstitialCallback callback) {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                clickCount++;
                Hawk.put(GpveControllerModel.adClickCountGpve,clickCount);
            }

            @Override
            public void onAdClosed() {
                if (callback != null) callback.onInterstitialClosed(interstitialAd);
                requestInterstitial(activity, placement);
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                LogUtils.w(TAG, "InterstitialAd Failed To Load: " + placement.getKey(), loadAdError.getMessage());
                loadNextInterstitial(placement, activity);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.w(TAG, "InterstitialAd is Loaded: " + placement.getKey());
            }
        });
    }

    /**
     * The new ad replaces any cached ad under the same key. The caller's callback is passed into
     * the listener.
     */
    private InterstitialAd createInterstitialAd(Activity activity, AdPlacement placement, InterstitialCallback callback) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(placement.getAdUnitId());
        interstitialAd.loadAd(requestBuilder.build());
        setInterstitialListener(activity, placement, interstitialAd, callback);
        interstitialAds.put(placement.getKey(), interstitialAd);
        return interstitialAd;
    }

    /**
     * Only a numeric last character triggers the cut, which removes two characters to drop an "_n"
     * suffix. For example, "KEY_1" becomes "KEY", so closing a backup reloads its base placement.
     * The type check uses the closed placement, while the ad is created for the base placement.
     */
    private boolean requestInterstitial(Activity activity, AdPlacement placement) {
        // A numbered backup placement ("KEY_n") reloads its base placement.
        AdPlacement usePlacement;
        if (DateUtils.isNumeric(placement.getKey().substring(placement.getKey().length() - 1, placement.getKey().length()))) {
            usePlacement = AdPlacement.getEnumForKey(placement.getKey().substring(0, placement.getKey().length() - 2));
        } else {
            usePlacement = placement;
        }
        if (usePlacement == null) {
            return false;
        }
        if (placement.getType() == INTERSTITIAL_AD_TYPE) {
            InterstitialAd interstitialAd = createInterstitialAd(activity, usePlacement, null);
            interstitialAds.put(usePlacement.getKey(), interstitialAd);
        }
        return true;
    }

    /**
     * "KEY" gives subId 1 and tries "KEY_1". "KEY_1" gives subId 2 and tries "KEY_2". "KEY_2"
     * gives subId 3 and stops. Each backup gets its own listener, so its failure continues the
     * chain until it stops there or at a key with no enum.
     */
    private void loadNextInterstitial(AdPlacement placement, Activity activity) {
        int subId;
        String subIdValue = placement.getKey().substring((placement.getKey().length() - 1), placement.getKey().length());
        String usekey;
        if (DateUtils.isNumeric(subIdValue)) {
            subId = Integer.parseInt(subIdValue);
            usekey = placement.getKey().substring(0, placement.getKey().length() - 1);
        } else {
            subId = 0;
            usekey = placement.getKey() + "_";
        }
        subId++;
        if (subId > 2) return;
        AdPlacement usePlacement = AdPlacement.getEnumForKey(usekey + subId);
        if (usePlacement == null) {
           return;
        }
        if (placement.getType() == INTERSTITIAL_AD_TYPE) {

            InterstitialAd interstitialAd = createInterstitialAd(activity, usePlacement, null);
            interstitialAds.put(usePlacement.getKey(), interstitialAd);
        }
    }
    /**
     * No listener is attached here. Click counting, reload on close and backup failover apply only
     * after getInstance attaches one through getInterstitialAd.
     */
    @NotNull
    public InterstitialAd createInterstitialAdWithCallback(Activity activity, AdPlacement placement, final InterstitialCallback callback){

        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(placement.getAdUnitId());
        interstitialAd.loadAd(requestBuilder.build());
        interstitialAds.put(placement.getKey(),interstitialAd);
        return interstitialAd;
    }

    /**
     * Runs when an interstitial that was given a listener by getInterstitialAd closes.
     */
    public interface InterstitialCallback {
        void onInterstitialClosed(InterstitialAd interstitialAd);
    }

}
