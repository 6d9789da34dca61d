// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardItem, pre-v20 API).
package com.google.android.gms.ads.rewarded;

/** A reward; none is ever earned here. */
public interface RewardItem {
}
