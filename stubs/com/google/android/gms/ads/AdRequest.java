// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest, pre-v20 API).
package com.google.android.gms.ads;

/** A request with no options. */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
