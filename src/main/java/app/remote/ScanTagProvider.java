/*
 * Looks through the app's external files folders for one on a removable volume and cuts its path
 * back to that volume's root.
 */
package app.remote;

import android.app.Activity;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * The folder the SD card screen scans: the root of the removable volume, or "" (a path where
 * nothing is found) when there is none.
 */
public class ScanTagProvider {

    public static String getScanTag(Activity activity) {
        // Entries can be null for volumes that are not mounted, hence the null check below.
        for (File dir : ContextCompat.getExternalFilesDirs(activity, null)) {
            // dir is <volume>/Android/data/<package>/files
            if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                // "/storage/ABCD-1234/Android/data/pkg/files" gives "/storage/ABCD-1234"; the
                // first removable volume in the array wins.
                return dir.getPath().substring(0, dir.getPath().indexOf("/Android/"));
            }
        }
        return "";
    }
}
