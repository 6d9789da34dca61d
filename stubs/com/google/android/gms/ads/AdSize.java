// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdSize, pre-v20 API).
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp. */
public class AdSize {

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner of the given width and the standard 50 dp height. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Fixed height; the real SDK derives it from the screen.
        return new AdSize(width, 50);
    }
}
