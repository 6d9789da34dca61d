/*
 * Walks a file or folder on an actor thread and fills the screen's albumsByType as a side effect
 * of the file filter: each accepted file becomes a GpveItemNode in the list for its type. The
 * filter's return value only reports acceptance, because the albums are collected inside accept
 * itself. After the walk, or after the single-file check, the screen's onScanFinished runs, even
 * when the work was cancelled.
 */
package com.game.humpbackwhale.recover.master.actor.file;

import com.game.humpbackwhale.recover.master.GpveActivity.GpveAbstractActivity;
import com.game.humpbackwhale.recover.master.GpveModel.GpveAlbumBean;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveItemNode;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.remote.FileTypes;

/**
 * Scans one file or folder (with its sub-folders): each file the screen accepts and shows becomes
 * an album of its type (0 image, 1 video) in albumsByType. The screen is told when it is done.
 */
public class FileScanActor extends FileActor {

    public GpveAbstractActivity<?> activity;
    public File file;

    public FileScanActor(GpveAbstractActivity<?> activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onNotify() {
        FileFilter filter = new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Once cancelled is set, every later file is refused before any album is built, so
                // a cancelled scan adds nothing more.
                if (cancelled || !activity.getFileFilter().accept(f)) {
                    return false;
                }
                int type = FileTypes.isVideo(f) ? 1 : 0;
                GpveAlbumBean album = new GpveItemNode(type, f.getPath(), f.lastModified(), f.length(), f.getName());
                if (!activity.shouldShowAlbum(album)) {
                    return false;
                }
                List<GpveAlbumBean> list = activity.albumsByType.get(type);
                if (list == null) {
                    // putIfAbsent keeps a list that is already in the map, and the get after it
                    // returns whichever list stayed, so all files of a type end up in one list.
                    activity.albumsByType.putIfAbsent(type, Collections.synchronizedList(new ArrayList<GpveAlbumBean>()));
                    list = activity.albumsByType.get(type);
                }
                list.add(album);
                return true;
            }
        };
        if (file.isDirectory()) {
            FileTypes.listFiles(file.getPath(), filter, true);
        } else {
            filter.accept(file);
        }
        activity.onScanFinished();
    }
}
