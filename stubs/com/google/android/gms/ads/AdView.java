// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView, pre-v20 API): an empty banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view that keeps its unit id and size and never shows an ad. */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Does nothing; the real AdView requests and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
