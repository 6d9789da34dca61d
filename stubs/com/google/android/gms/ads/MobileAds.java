// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds, pre-v20 API): there is no
// ad network here.
package com.google.android.gms.ads;

import android.content.Context;

/** Nothing to start. */
public class MobileAds {

    public static void initialize(Context context) {
    }
}
