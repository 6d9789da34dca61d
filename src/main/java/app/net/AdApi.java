/*
 * Builds backend endpoint strings from one base URL and sends GET requests through OkHttpUtils,
 * handing each response to the caller's StringCallback.
 */
package app.net;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class AdApi {
    /** The backend; the system property "gpve.backend.url" points it elsewhere (e.g. the local stand-in). */
    public static final String BASE_URL = System.getProperty("gpve.backend.url", "http://www.backend.example/");

    //反馈
    public static final String FEEDBACK_URL = BASE_URL + "cloneapp/app/userFeedback";
    //广告列表
    public static final String AD_LIST_URL = BASE_URL + "app/appadvert/appAdList/";
    /**
     * Like the other URLs here, fixed once when AdApi is initialized, so the system property must
     * be set before the class is first used.
     */
    public static final String AD_LIST_QUERY_URL = BASE_URL + "appAdList?";
    public static final String SHIELD_COUNTRY_URL = BASE_URL + "common/shieldcountry?";

    public static void fetchAdList(String tag, StringCallback callback) {
        // Only the tag comes from the caller; the three query values are fixed, and the tag marks
        // the request for OkHttpUtils' cancel-by-tag.
        OkHttpUtils.get().url(AD_LIST_QUERY_URL)
                .addParams("applicationId", "all")
                .addParams("channel", "G_GooglePlay_Restore")
                .addParams("type", "3")
                .tag(tag)
                .build().execute(callback);
    }

    /**
     * No tag is attached, so this request cannot be cancelled by tag.
     */
    public static void fetchShieldCountry(String applicationId,String channel, StringCallback callback) {
        OkHttpUtils.get().url(SHIELD_COUNTRY_URL)
                .addParams("applicationId", applicationId)
                .addParams("channel", channel)
                .build().execute(callback);
    }

}
