/*
 * Both public entry points ignore the Activity and run the same copy loop, which keeps each file's
 * name inside the recovery folder.
 */
package com.gpve.recover.app.core.util;

import android.app.Activity;

import com.blankj.utilcode.util.FileUtils;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;

import java.io.File;
import java.util.List;

/**
 * Recovers the files the user ticked by copying them into GpveControllerModel.recoverPathGpve.
 * Runs off the UI thread, one job at a time, so that the photo and video jobs do not both create the
 * folder; a file that cannot be copied ends the job with an exception.
 */
public class RecoverUtils {

    public static void recoverPhotos(Activity activity, List<String> paths) {
        recover(paths);
    }

    public static void recoverVideos(Activity activity, List<String> paths) {
        recover(paths);
    }

    /**
     * synchronized on the class serialises photo and video jobs; files copied before a failing one
     * stay copied, and the files after it are not tried.
     */
    private static synchronized void recover(List<String> paths) {
        for (String path : paths) {
            File file = new File(path);
            if (!FileUtils.copy(file, new File(GpveControllerModel.recoverPathGpve, file.getName()))) {
                throw new IllegalStateException("Could not recover " + path);
            }
        }
    }
}
