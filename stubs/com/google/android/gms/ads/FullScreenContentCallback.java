// Stand-in for Google Mobile Ads (com.google.android.gms.ads.FullScreenContentCallback, pre-v20 API).
package com.google.android.gms.ads;

/** Full-screen ad events; every callback does nothing unless overridden. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
