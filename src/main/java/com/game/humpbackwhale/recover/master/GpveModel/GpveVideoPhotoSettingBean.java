/*
 * Hawk stores the whole object under KEY, so reading and saving both go through that key. Changing
 * a field's name or type affects settings that are already saved.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

import com.orhanobut.hawk.Hawk;

import java.util.HashSet;
import java.util.Set;

/**
 * The photo/video scan filters that GpveScanSettingActivity edits and saves with Hawk under KEY:
 * minimum size, accepted photo and video extensions, and a date range. The rule that applies them
 * is GpveAbstractPagerActivity.shouldShowAlbum(settings, album).
 */
public class GpveVideoPhotoSettingBean extends GpveSettingBean {

    public static final String KEY = "GpveVideoPhotoSettingBean";

    public long sizeKbGpve;

    public Set<String> photoTypeGpve = new HashSet<>();

    public Set<String> videoTypeGpve = new HashSet<>();

    public boolean onlyDisplayGpve;

    public long timeStartGpve;

    public long timeEndGpve;

    /** The saved settings, or the defaults (nothing filtered) before the first save. */
    public static GpveVideoPhotoSettingBean load() {
        // A fresh default object is built on every call, even when saved settings exist. The
        // defaults are a size of 0, empty extension sets, false flags and both times at 0.
        return Hawk.get(KEY, new GpveVideoPhotoSettingBean());
    }

    public long getSizeKbGpve() {
        return sizeKbGpve;
    }

    public Set<String> getPhotoTypeGpve() {
        return photoTypeGpve;
    }

    public Set<String> getVideoTypeGpve() {
        return videoTypeGpve;
    }

    public boolean isOnlyDisplayGpve() {
        return onlyDisplayGpve;
    }

    public long getTimeStartGpve() {
        return timeStartGpve;
    }

    public long getTimeEndGpve() {
        return timeEndGpve;
    }
}
