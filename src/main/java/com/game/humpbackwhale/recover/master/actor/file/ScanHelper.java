/*
 * Drains the screen's pending albums in rounds: each getAlbums call returns a batch, and the loop
 * stops at the first null or empty one. All batches land in one map keyed by day, which reaches
 * the screen in a single handleAction call, or not at all when nothing was found.
 */
package com.game.humpbackwhale.recover.master.actor.file;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractActivity;
import com.game.humpbackwhale.recover.master.GpveModel.GpveAlbumBean;
import com.game.humpbackwhale.recover.master.actor.EventListenerDefaults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import actor.core.EventListener;

/**
 * Hands the albums the scan found to the screen: it takes them from getAlbums until none is left,
 * groups them by day (the day's start in seconds) and posts the map as message 2.
 */
public class ScanHelper implements Runnable, EventListener {

    public GpveAbstractActivity<?> activity;

    public ScanHelper(GpveAbstractActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Map<Long, ArrayList<GpveAlbumBean>> byDay = new HashMap<>();
        List<GpveAlbumBean> albums;
        while ((albums = activity.getAlbums()) != null && !albums.isEmpty()) {
            for (GpveAlbumBean album : albums) {
                // Integer division drops the time of day: a date of 90,000,000 ms is day 1, so its
                // key is 86,400; days are counted from the epoch, so their boundaries fall at UTC
                // midnight.
                long day = album.getDateGpve() / 86400000L * 86400L;
                if (!byDay.containsKey(day)) {
                    byDay.put(day, new ArrayList<GpveAlbumBean>());
                }
                byDay.get(day).add(album);
            }
        }
        if (!byDay.isEmpty()) {
            activity.handleAction(2, byDay);
        }
    }

    @Override
    public void onNotify() {
        run();
    }

    @Override
    public void onNotifyWithValue(long val) {
        EventListenerDefaults.onNotifyWithValue(this, val);
    }
}
