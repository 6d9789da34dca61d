// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError, pre-v20 API).
package com.google.android.gms.ads;

/** The failure every load of the stand-in reports. */
public class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
