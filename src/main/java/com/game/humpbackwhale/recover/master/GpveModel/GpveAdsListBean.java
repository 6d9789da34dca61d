/*
 * Gson fills the private fields by name, so each field name must match its JSON key. A key missing
 * from the answer leaves its field null, data included.
 */
package com.game.humpbackwhale.recover.master.GpveModel;

import java.util.List;

/**
 * The backend's ad list answer (Gson target): the promoted apps, each with its store url, icon url
 * and name.
 */
public class GpveAdsListBean {

    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String googleUrl;
        private String iconUrl;
        private String apkName;

        public String getGoogleUrl() {
            return googleUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getApkName() {
            return apkName;
        }
    }
}
