/*
 * Most of this is static. The purchase and subscription flags are read from and written to Hawk on
 * every call, so they survive restarts, while isStopGpve and mediaSize live only in memory until
 * saved. The single instance, created lazily by getInstanceGpve, carries the remote-config values.
 * Hawk must be initialised before any flag is read.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

import android.app.Activity;
import android.os.Environment;

import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveItemNode;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.util.List;

/**
 * App-wide state: the purchase entitlements (persisted with Hawk), the scan flags, the folders
 * and preference keys, and what the backend's remote config delivers.
 */
public class GpveControllerModel {

    public static String selectallGpve = "selectall";
    /**
     * Read once when the class loads, and recoverPathGpve is built from it at that point: this
     * storage root, then the file separator, then GpveRecover.
     */
    public static String startScanFileGpve = Environment.getExternalStorageDirectory().getPath();
    public static String recoverPathGpve = startScanFileGpve + File.separator + "GpveRecover";
    public static String adClickCountGpve = "adClickCount";
    public static String adTimeMillisGpve = "adTimeMillis";
    public static long mediaSize = 0;

    private static boolean isStopGpve = false;
    private static GpveControllerModel instance;

    public String derivativeUrl;
    private String iconUrl;
    private String apkName;
    private List<String> adsShieldBean;

    public static GpveControllerModel getInstanceGpve() {
        if (instance == null) {
            instance = new GpveControllerModel();
        }
        return instance;
    }

    /**
     * Every flag defaults to false when its key has never been written.
     */
    public static boolean isInAppDataGpve() {
        return Hawk.get("inAppData", false);
    }

    public static void setInAppDataGpve(boolean value) {
        Hawk.put("inAppData", value);
    }

    public static void setInAppVideoGpve(boolean value) {
        Hawk.put("inAppVideo", value);
    }

    public static boolean isSubsAnnualGpve() {
        return Hawk.get("subsAnnual", false);
    }

    public static void setSubsAnnualGpve(boolean value) {
        Hawk.put("subsAnnual", value);
    }

    public static boolean isSubsFreeGpve() {
        return Hawk.get("subsFree", false);
    }

    public static void setSubsFreeGpve(boolean value) {
        Hawk.put("subsFree", value);
    }

    public static boolean isReviewTime() {
        return false;
    }

    public static boolean isTestGpve() {
        return false;
    }

    public static boolean isStopGpve() {
        return isStopGpve;
    }

    public static void setStopGpve(boolean stop) {
        isStopGpve = stop;
    }

    /** True when recovering this photo needs a purchase the user does not have. */
    public static boolean checkSubsGpve(Activity activity, GpveItemNode node) {
        // The result depends only on the three stored flags: if any one of annual, free or in-app
        // data is true, the method returns false.
        return !(isSubsAnnualGpve() || isSubsFreeGpve() || isInAppDataGpve());
    }

    public static long getMediaSize() {
        // Reads the persisted value, not the mediaSize field; the two differ until saveMediaSize
        // copies the field into Hawk.
        return Hawk.get("mediaSize", 0L);
    }

    public static void saveMediaSize() {
        Hawk.put("mediaSize", mediaSize);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public List<String> getAdsShieldBean() {
        return adsShieldBean;
    }

    public void setAdsShieldBean(List<String> adsShieldBean) {
        this.adsShieldBean = adsShieldBean;
    }
}
