// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAdCallback, pre-v20 API).
package com.google.android.gms.ads.rewarded;

/** Rewarded ad show events. */
public abstract class RewardedAdCallback {

    public abstract void onUserEarnedReward(RewardItem rewardItem);

    public void onRewardedAdClosed() {
    }
}
