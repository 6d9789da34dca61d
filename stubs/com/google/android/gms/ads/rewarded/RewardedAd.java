// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAd, pre-v20 API): it
// never loads.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** Each load reports a failure to its callback; never loaded, so never shown. */
public class RewardedAd {

    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest, RewardedAdLoadCallback callback) {
        // Always fails; the real RewardedAd requests an ad, then isLoaded gives true.
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onRewardedAdFailedToLoad(new LoadAdError(3, "No ad network in this build")));
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
    }
}
