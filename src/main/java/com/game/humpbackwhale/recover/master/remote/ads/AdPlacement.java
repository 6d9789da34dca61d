/*
 * Lists the app's ad placements, each with a lookup key, an ad unit id and a numeric type; several
 * placements share one unit id and differ only in key. getEnumForKey scans the values in
 * declaration order and returns the first whose key equals the argument.
 */
package com.game.humpbackwhale.recover.master.remote.ads;

/**
 * Every ad placement the app shows: its key (GpveAdsManager caches ads by it), its ad unit id
 * (Google's published test units) and its type (GpveAdsManager's 1 open, 2 interstitial, 3 native,
 * 4 rewarded).
 */
public enum AdPlacement {
    /**
     * Each key spells its constant's name, so getEnumForKey(name()) finds the constant itself; a
     * new constant has to keep that match for lookups by name to work.
     */
    OPEN_INTERSTITIAL_GPVE("OPEN_INTERSTITIAL_GPVE", "ca-app-pub-3940256099942544/9257395921", 1),
    INTERSTITIAL_PHOTO_GPVE("INTERSTITIAL_PHOTO_GPVE", "ca-app-pub-3940256099942544/1033173712", 2),
    INTERSTITIAL_OPEN_GPVE("INTERSTITIAL_OPEN_GPVE", "ca-app-pub-3940256099942544/1033173712", 2),
    INTERSTITIAL_RIGHT_GPVE("INTERSTITIAL_RIGHT_GPVE", "ca-app-pub-3940256099942544/1033173712", 2),
    INTERSTITIAL_RESTORE_GPVE("INTERSTITIAL_RESTORE_GPVE", "ca-app-pub-3940256099942544/1033173712", 2),
    INTERSTITIAL_SETTING_GPVE("INTERSTITIAL_SETTING_GPVE", "ca-app-pub-3940256099942544/1033173712", 2),
    INTERSTITIAL_EXIT_SCAN_GPVE("INTERSTITIAL_EXIT_SCAN_GPVE", "ca-app-pub-3940256099942544/1033173712", 2),
    NATIVE_SCAN_PHOTO_GPVE("NATIVE_SCAN_PHOTO_GPVE", "ca-app-pub-3940256099942544/2247696110", 3),
    NATIVE_SCANING_GPVE("NATIVE_SCANING_GPVE", "ca-app-pub-3940256099942544/2247696110", 3),
    REWARDED_SPEED_GPVE("REWARDED_SPEED_GPVE", "ca-app-pub-3940256099942544/5224354917", 4);

    private final String key;
    private final String adUnitId;
    private final int type;

    AdPlacement(String key, String adUnitId, int type) {
        this.key = key;
        this.adUnitId = adUnitId;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getType() {
        return type;
    }

    /** The placement with this key, or null when there is none. */
    public static AdPlacement getEnumForKey(String key) {
        for (AdPlacement placement : values()) {
            // Every key is a non-null literal, so equals is called on it; a null argument matches
            // nothing and yields null.
            if (placement.key.equals(key)) {
                return placement;
            }
        }
        return null;
    }
}
