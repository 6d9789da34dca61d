/*
 * The constructor turns the byte count into a number and unit pair once, so later readers see
 * sizeGpve with unitGpve and the raw byte count is not kept.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;

/**
 * A found or recovered file: its type (0 image, 1 video), path, name, date and size, the size
 * given in the largest unit (B, KB, MB, GB) that keeps it at 1 or more.
 */
public abstract class GpveAlbumBean extends BaseNode {

    public int fileTypeGpve;

    public String pathGpve;

    public String nameGpve;

    public long dateGpve;

    public float sizeGpve;

    public String unitGpve;

    public GpveAlbumBean(int type, String path, long dateModified, long size, String name) {
        fileTypeGpve = type;
        pathGpve = path;
        dateGpve = dateModified;
        nameGpve = name;
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        sizeGpve = size;
        // Divides by 1024 while the value is at least 1024, stopping at GB. For example, 5,242,880
        // bytes gives 5120 KB and then 5 MB, 3,298,534,883,328 bytes stops at 3072 GB, and 0 stays
        // 0 B.
        while (sizeGpve >= 1024 && unit < units.length - 1) {
            sizeGpve /= 1024;
            unit++;
        }
        unitGpve = units[unit];
    }

    public int getFileTypeGpve() {
        return fileTypeGpve;
    }

    public String getPathGpve() {
        return pathGpve;
    }

    public long getDateGpve() {
        return dateGpve;
    }

    public float getSizeGpve() {
        return sizeGpve;
    }

    public String getUnitGpve() {
        return unitGpve;
    }

    public String getExtensionGpve() {
        return FileUtils.getFileExtension(pathGpve);
    }
}
