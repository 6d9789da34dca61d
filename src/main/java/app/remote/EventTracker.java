/*
 * Names analytics events as string constants and sends them to several services. reportEvent logs
 * an event with the current time to Umeng and Firebase and writes it to the log;
 * reportEventWithParams sends a caller's string map to Firebase as a Bundle and to Umeng as is;
 * logFacebookPurchase logs a valued event with currency and SKU to Facebook App Events. The
 * constants are only names, so editing a string changes the event name that is reported.
 */
package app.remote;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

import com.blankj.utilcode.util.LogUtils;

import java.util.Map;

public class EventTracker {

    /**
     * 首次打开
     */
    public static final String firstOpen = "first_open";

    /**
     * 首页
     */
    public static final String firstMain = "first_main";

    /**
     * Event names under main_ mix cases, e.g. main_PV and main_SMS beside main_score; the exact
     * string, case included, is what gets reported.
     */
    public static final String mainPv = "main_PV";
    public static final String mainSms = "main_SMS";
    public static final String mainScore = "main_score";
    public static final String mainContacts = "main_contacts";
    public static final String mainCall = "main_call";
    public static final String mainWhatsapp = "main_whatsapp";
    public static final String mainSd = "main_SD";
    public static final String mainSdCard = "main_sd_card";
    /**
     * Differs from mainSdCard only in letter case; the two strings are distinct, so they are
     * reported as separate event names.
     */
    public static final String mainSdCardAlt = "main_SD_card";
    public static final String mainRefund = "main_refund";
    public static final String mainPeople = "main_people";

    /**
     * 评分按钮
     */
    public static final String ratingBtn = "rating_btn";

    /**
     * 更多按钮
     */
    public static final String moreBtn = "more_btn";

    /**
     * 修复按钮
     */
    public static final String repairUpload = "repair_upload";
    public static final String repairSpeed = "repair_speed";

    public static final String pvPage = "PV_page";
    public static final String pvView = "PV_view";
    public static final String pvSetting = "PV_setting";

    /**
     * 恢复原图
     */
    public static final String pvRecover = "PV_recover";
    /**
     * 预览图
     */
    public static final String pvScanned = "PV_Scanned";
    public static final String pvScannedOk = "PV_Scanned_ok";


    /**
     * 图片
     */
    public static final String pvPhoto = "PV_photo";
    public static final String pvJpg = "PV_jpg";
    public static final String pvNoSuffix = "PV_No_suffix";
    public static final String pvBmp = "PV_bmp";
    public static final String pvGif = "PV_gif";
    public static final String pvTif = "PV_tif";
    public static final String pvPng = "PV_png";

    /**
     * 视频
     */
    public static final String pvVideo = "PV_video";

    /**
     * 更多
     */
    public static final String pvBack = "PV_back";
    /**
     * Settings events come in on/off pairs such as PV_pause_on and PV_pause_off, one separate name
     * per state.
     */
    public static final String pvToprightSet = "PV_Topright_set";
    public static final String pvPauseOn = "PV_pause_on";
    public static final String pvPauseOff = "PV_pause_off";
    public static final String pvSetKb = "PV_set_kb";
    public static final String pvSetOn = "PV_set_on";
    public static final String pvSetOff = "PV_set_off";
    public static final String pvSetDateOn = "PV_set_date_on";
    public static final String pvSetDateOff = "PV_set_date_off";

    /**
     * 首次3天Vip提示
     */
    public static final String subFirst3day = "sub_first_3day";
    public static final String subFirst3dayFree = "sub_first_3day_free";
    public static final String subFirst3dayFailure = "sub_first_3day_failure";
    public static final String subFirst3daySuccess = "sub_first_3day_success";
    public static final String subFirst3dayClose = "sub_first_3day_close";

    /**
     * 首次Vip提示
     */
    public static final String subFirstVip = "sub_first_VIP";
    /**
     * The only name in this group with a _Gpve suffix.
     */
    public static final String subFirstVipFailedGpve = "sub_first_VIP_failed_Gpve";
    /**
     * A second-VIP event placed in the first-VIP group; its string starts with sub_second, not
     * sub_first.
     */
    public static final String subSecondVipSuccess = "sub_second_vip_success";
    /**
     * Lower-case vip here, while the other first-VIP strings use VIP, e.g. sub_first_VIP_close;
     * the two spellings are reported as different names.
     */
    public static final String subFirstVipSuccess = "sub_first_vip_success";
    public static final String subRestoreSuccess = "sub_restore_success";
    public static final String subFirstVipClose = "sub_first_VIP_close";
    public static final String subFirstVipFree = "sub_first_VIP_free";
    public static final String subFirstVipFreeSuccess = "sub_first_VIP_free_success";
    public static final String subFirstVipFreeFailure = "sub_first_VIP_free_failure";
    public static final String subFirstVipPaynow = "sub_first_VIP_Paynow";
    public static final String subFirstVipPaynowSuccess = "sub_first_VIP_Paynow_success";
    public static final String subFirstVipPaynowFailure = "sub_first_VIP_Paynow_failure";

    /**
     * 单个购买弹框
     */
    public static final String pvPng_pur = "PV_png_pur";
    /**
     * Unlike pvPng_pur above, the remaining fields of this group use camel case; callers must use
     * the field names as written.
     */
    public static final String pvPngPurCancelreturn = "PV_png_pur_cancelreturn";
    public static final String pvPngPurBuy = "PV_png_pur_buy";
    public static final String pvPngPurSuccess = "PV_png_pur_success";
    public static final String pvPngPurFailure = "PV_png_pur_failure";

    /**
     * Same suffix pattern as the PV_png_pur group: the base name, then _cancelreturn, _buy,
     * _success and _failure.
     */
    public static final String pvOtherPur = "PV_other_pur";
    public static final String pvOtherPurCancelreturn = "PV_other_pur_cancelreturn";
    public static final String pvOtherPurBuy = "PV_other_pur_buy";
    public static final String pvOtherPurSuccess = "PV_other_pur_success";
    public static final String pvOtherPurFailure = "PV_other_pur_failure";

    /**
     * This group has only the base, cancel-return and buy names, with no success or failure
     * constants.
     */
    public static final String pvPur = "PV_pur";
    public static final String pvPurCancelreturn = "PV_pur_cancelreturn";
    public static final String pvPurBuy = "PV_pur_buy";

    /**
     * 多图批量购买弹框
     */
    public static final String pvVideo_selectall_pur = "PV_video_selectall_pur";
    public static final String pvVideoSelectallPurCancelreturn = "PV_video_selectall_pur_cancelreturn";
    public static final String pvVideoSelectallPurBuy = "PV_video_selectall_pur_buy";
    public static final String pvVideoSelectallPurSuccess = "PV_video_selectall_pur_success";
    public static final String pvVideoSelectallPurFailure = "PV_video_selectall_pur_failure";


    /**
     * PV_video_pur follows the same five-name pattern as PV_png_pur.
     */
    public static final String pvVideo_pur = "PV_video_pur";
    public static final String pvVideoPurCancelreturn = "PV_video_pur_cancelreturn";
    public static final String pvVideoPurBuy = "PV_video_pur_buy";
    public static final String pvVideoPurSuccess = "PV_video_pur_success";
    public static final String pvVideoPurFailure = "PV_video_pur_failure";

    /**
     * 全选批量购买弹框
     */
    public static final String pvSelectall_pur = "PV_selectall_pur";
    public static final String pvSelectallPurCancelreturn = "PV_selectall_pur_cancelreturn";
    public static final String pvSelectallPurBuy = "PV_selectall_pur_buy";
    public static final String pvSelectallPurSuccess = "PV_selectall_pur_success";
    public static final String pvSelectallPurFailure = "PV_selectall_pur_failure";

    public static final String pvComeSet = "PV_come_set";
    //是否勾选全选
    public static final String pvSelectAll = "PV_select_all";
    //是否勾选按日期选择
    public static final String pvSelectDate = "PV_select_date";
    /**
     * 恢复订阅弹框
     */
    public static final String pvRecoverSub = "PV_recover_sub";
    /**
     * Subscription groups (recover, selectall, selectdate) end in _click and _closereturn where
     * purchase groups use _buy and _cancelreturn.
     */
    public static final String pvRecoverSubClick = "PV_recover_sub_click";
    public static final String pvRecoverSubSuccess = "PV_recover_sub_success";
    public static final String pvRecoverSubFailure = "PV_recover_sub_failure";
    public static final String pvRecoverSubClosereturn = "PV_recover_sub_closereturn";

    /**
     * PV_video_selectall carries no purchase suffix, unlike PV_video_selectall_pur above.
     */
    public static final String pvVideoSelectall = "PV_video_selectall";
    public static final String pvVideoSelectdatePur = "PV_video_selectdate_pur";
    public static final String pvVideoSelectdatePurCancelreturn = "PV_video_selectdate_pur_cancelreturn";
    public static final String pvVideoSelectdatePurBuy = "PV_video_selectdate_pur_buy";
    public static final String pvVideoSelectdatePurSuccess = "PV_video_selectdate_pur_success";
    public static final String pvVideoSelectdatePurFailure = "PV_video_selectdate_pur_failure";

    public static final String pvSelectallSub = "PV_selectall_sub";
    public static final String pvSelectallSubClick = "PV_selectall_sub_click";
    public static final String pvSelectallSubSuccess = "PV_selectall_sub_success";
    public static final String pvSelectallSubFailure = "PV_selectall_sub_failure";
    public static final String pvSelectallSubClosereturn = "PV_selectall_sub_closereturn";

    /**
     * Date-selection purchase and subscription names mirror the select-all groups above, with
     * selectdate in place of selectall.
     */
    public static final String pvSelectdatePur = "PV_selectdate_pur";
    public static final String pvSelectdatePurCancelreturn = "PV_selectdate_pur_cancelreturn";
    public static final String pvSelectdatePurBuy = "PV_selectdate_pur_buy";
    public static final String pvSelectdatePurSuccess = "PV_selectdate_pur_success";
    public static final String pvSelectdatePurFailure = "PV_selectdate_pur_failure";

    public static final String pvSelectdateSub = "PV_selectdate_sub";
    public static final String pvSelectdateSubClick = "PV_selectdate_sub_click";
    public static final String pvSelectdateSubSuccess = "PV_selectdate_sub_success";
    public static final String pvSelectdateSubFailure = "PV_selectdate_sub_failure";
    public static final String pvSelectdateSubClosereturn = "PV_selectdate_sub_closereturn";

    /**
     * 上报事件
     */
    //友盟
    public static void reportEvent(Context context, String eventId) {
        // Umeng gets the current time as the event label. The time is read three times, so the
        // label, the Bundle value and the log line can differ if the clock ticks over between
        // calls.
        MobclickAgent.onEvent(context, eventId, DateUtils.getCurrentTime());
        Bundle bundle = new Bundle();
        // The Bundle uses the event id itself as its single parameter key, with the time as value.
        bundle.putString(eventId, DateUtils.getCurrentTime());
        // Writes the label, event id and time to the warn log before the Firebase call.
        LogUtils.w("firebaseReport", eventId, DateUtils.getCurrentTime());
        // getInstance is called per event rather than cached here.
        FirebaseAnalytics.getInstance(context).logEvent(eventId, bundle);
    }

    /**
     * Logs an event named eventName whose value to sum is price; a null price throws
     * NullPointerException on unboxing.
     */
    public static void logFacebookPurchase(Context context, String currency, Double price, String sku, String eventName) {
        Bundle params = new Bundle();
        // Currency, SKU and content go in as strings under the Facebook standard parameter keys.
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, sku);
        // Content is eventName and sku joined by a colon, e.g. "Subscribe:recycle_image_annual".
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, eventName + ":" + sku);
        // A new logger is made per call and logs eventName with price as its value to sum.
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(eventName, price, params);
    }

    /**
     * 自定义事件
     */
    public static void reportEventWithParams(Context context, String eventId, Map<String, String> map) {
        // Firebase receives a Bundle copy of the map and Umeng the map itself; a null map throws
        // in toBundle before either call.
        Bundle bundle = toBundle(map);
        FirebaseAnalytics.getInstance(context).logEvent(eventId, bundle);
        MobclickAgent.onEvent(context, eventId, map);
    }


    /**
     * Copies each entry as a String extra; an empty map gives an empty Bundle, and a null value is
     * stored as null under its key.
     */
    public static Bundle toBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (String key : map.keySet()) {
            bundle.putString(key, map.get(key));
        }
        return bundle;
    }
}
