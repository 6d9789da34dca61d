// Stand-in for Google Mobile Ads (com.google.android.gms.ads.formats.UnifiedNativeAd, pre-v20 API).
package com.google.android.gms.ads.formats;

/** A native ad; none is ever delivered here. */
public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
