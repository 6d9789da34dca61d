// Stand-in for Google Mobile Ads (com.google.android.gms.ads.appopen.AppOpenAd, pre-v20 API): it
// never loads.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** Each load reports a failure to its callback, so no open ad ever exists. */
public abstract class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            AppOpenAdLoadCallback callback) {
        // Always posts a failure to the main thread; the real load requests an ad and may call
        // onAppOpenAdLoaded.
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAppOpenAdFailedToLoad(new LoadAdError(3, "No ad network in this build")));
    }

    public abstract void show(Activity activity, FullScreenContentCallback callback);

    public abstract static class AppOpenAdLoadCallback {

        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
