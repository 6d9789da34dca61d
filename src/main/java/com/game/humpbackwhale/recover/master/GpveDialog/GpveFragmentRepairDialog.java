/*
 * Popup that shows repair progress, comparing a repaired amount stored in Hawk against the device
 * media size from GpveControllerModel. The accelerate button adds to that amount in one of two
 * ways. Subscribed, review-time or test users get 500 per tap, once a day. Other users watch a
 * rewarded ad for 50 per reward, up to ten times a day. The counts and their date also live in
 * Hawk, so limits carry across dialog instances. While shown, the dialog reruns refreshSizes on
 * each local updateRepair broadcast. The success button stores successKnow and broadcasts the same
 * action.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.game.humpbackwhale.recover.master.GpveUtil.GpveAds.GpveAdsManager;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.remote.EventTracker;
import com.game.humpbackwhale.recover.master.remote.ads.AdPlacement;
import com.lxj.xpopup.core.CenterPopupView;
import com.mobiwhale.gpve.R;

import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GpveFragmentRepairDialog extends CenterPopupView {

    @BindView(R.id.dialog_fragment_repair_yes)
    public Button btnYes;

    @BindView(R.id.dialog_fragment_repair_no)
    public Button btnNo;

    @BindView(R.id.dialog_fragment_repair_success)
    public Button btnSuccess;

    @BindView(R.id.dialog_fragment_repair)
    public TextView repairTitle;

    @BindView(R.id.dialog_fragment_repair_tip_0)
    public TextView repairTip0;

    @BindView(R.id.dialog_fragment_repair_tip_1)
    public TextView repairTip1;

    @BindView(R.id.dialog_fragment_repair_tip_2)
    public TextView repairTip2;

    @BindView(R.id.repair_progress)
    public NumberProgressBar progressBar;

    @BindView(R.id.repair_progress_size)
    public TextView progressSize;

    //存储每日修复加速次数key

    public final String rewardedCountKey = "rewardedCountKey";
    //免费用户存储当天已看激励广告次数
    public int rewardedCount = 0;
    //免费用户最大观看激励广告次数
    public final int maxRewardedCount = 10;

    //存储每日修复加速次数key
    public final String vipSpeedCountKey = "vipSpeedCountKey";
    //订阅用户当天已加速次数
    public int vipSpeedCount = 0;
    //订阅用户每天最大修复加速次数
    public final int maxVipSpeedCount = 1;
    //存储修复计数日期的key
    public final String repairDateKey = "repairDate";
    public Activity activity;
    /**
     * Day the stored counts belong to; only its yyyy/MM/dd form is compared.
     */
    public Date repairDate;


    public GpveFragmentRepairDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    /**
     * activity stays null with this constructor, but onCreate() and every click handler use it, so it has
     * to be set before the dialog shows.
     */
    public GpveFragmentRepairDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.gpve_dialog_fragment_repair;
    }

    @OnClick(R.id.dialog_fragment_repair_no)
    public void btnNo() {
        dismiss();
    }

    @OnClick(R.id.dialog_fragment_repair_success)
    public void btnSuccess() {
        Hawk.put("successKnow", true);
        Intent intent = new Intent("successKnow");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

        dismiss();
    }

    @OnClick(R.id.dialog_fragment_repair_yes)
    public void btnYes() {
        // Any one of these four flags selects the once-a-day path; every other user goes through
        // rewarded ads.
        if (GpveControllerModel.isSubsFreeGpve() ||
                GpveControllerModel.isSubsAnnualGpve() ||
                GpveControllerModel.isReviewTime() || GpveControllerModel.isTestGpve()) {

            //判断每日加速次数
            if (vipSpeedCount >= maxVipSpeedCount) {
                ToastUtils.showLong(activity.getString(R.string.dialog_fragment_repair_speed_limit));
            } else {
                // The 500 goes into the stored repaired amount, which refreshSizes reads in
                // whichever unit (MB or KB) it picked for the media size.
                addRepairSize(500);
                ToastUtils.showLong(activity.getString(R.string.dialog_fragment_repair_speed_ok));
                // Stored right away, so the limit still holds if the dialog is reopened on the
                // same day.
                vipSpeedCount++;
                Hawk.put(vipSpeedCountKey, vipSpeedCount);
            }

        } else {
            //判断每日加速次数
            if (rewardedCount >= maxRewardedCount) {
                ToastUtils.showLong(activity.getString(R.string.dialog_fragment_repair_speed_limit));
            } else {
                // The count only rises in the reward callback, so a closed or failed ad uses none
                // of the ten.
                showRewardedAd();
            }

        }


        // Sent on every tap, whichever branch ran and even when the limit stopped it.
        EventTracker.reportEvent(activity, "repair_speed");
    }

    public void showRewardedAd() {
        // Looks up the ad for the speed placement. If it is not ready, the user gets a no-ad toast
        // and nothing is counted.
        RewardedAd rewardedAd = GpveAdsManager.getInstance(activity).getRewardedAd(activity, AdPlacement.REWARDED_SPEED_GPVE);

        if (GpveAdsManager.getInstance(activity).isRewardedReady(rewardedAd)) {
            GpveAdsManager.getInstance(activity).showRewardedAd(activity, rewardedAd, AdPlacement.REWARDED_SPEED_GPVE, new GpveAdsManager.RewardCallback() {
                @Override
                public void onRewardEarned(AdPlacement adPlacement) {
                    addRepairSize(50);
                    ToastUtils.showLong(activity.getString(R.string.dialog_fragment_repair_speed_ok));

                    rewardedCount++;
                    Hawk.put(rewardedCountKey, rewardedCount);
                }
            });
        } else {
            ToastUtils.showLong(activity.getString(R.string.dialog_fragment_repair_no_ad));
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Must come first, because refreshSizes below writes to the bound views.
        ButterKnife.bind(this);


        refreshSizes();

        registerUpdateReceiver();

        // The counts are only read by the click handlers, which run after onCreate has finished.
        resetDailyCounts();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Pairs with registerUpdateReceiver in onCreate, and depends on broadcastManager having
        // been set there.
        broadcastManager.unregisterReceiver(updateReceiver);
    }

    private void resetDailyCounts() {
        // On first run the stored date defaults to now and is kept, so no reset happens and both
        // counts start at 0.
        repairDate = Hawk.get(repairDateKey, new Date(System.currentTimeMillis()));
        Hawk.put(repairDateKey, repairDate);
        rewardedCount = Hawk.get(rewardedCountKey, 0);
        vipSpeedCount = Hawk.get(vipSpeedCountKey, 0);

        // Comparing day strings resets the counts at the first open on a new local day, not 24
        // hours after the last use; opens at 23:59 and at 00:01 count as different days.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

        String currentDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        String recordDate = simpleDateFormat.format(repairDate);

        // On a new day, the stored date and both counts are reset in Hawk and in the fields.
        if (!currentDate.equals(recordDate)) {
            Hawk.put(repairDateKey, new Date(System.currentTimeMillis()));
            Hawk.put(rewardedCountKey, 0);
            Hawk.put(vipSpeedCountKey, 0);
            rewardedCount = 0;
            vipSpeedCount = 0;
        }
    }

    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only updateRepair is in the filter, so this is the one action expected.
            if (action.equals("updateRepair")) {
                refreshSizes();
            }
        }
    };


    /**
     * Uses activity as the context; registration happens each time onCreate() runs.
     */
    private void registerUpdateReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter filter = new IntentFilter();
        filter.addAction("updateRepair");
        broadcastManager.registerReceiver(updateReceiver, filter);
    }

    private void refreshSizes() {

        // The size is treated as bytes: the threshold below is 1024 × 1024.
        long mediaSize = GpveControllerModel.getMediaSize();    //手机多媒体文件大小
        float mediaSizeOfRepaired = Hawk.get("RepairSize", 0f);   //已经修复的大小

        // Two decimals and at least one integer digit, so 0.5 prints as 0.50.
        DecimalFormat df = new DecimalFormat("##0.00");
        float mediaSizeF;
        String mediaSizeUnit;
        float mediaSizeOfRepairedF;

        //根据media大小判断应该使用哪种单位来显示
        if (mediaSize > 1048576) {
            // Sizes above 1,048,576 are shown in MB, others in KB: 5,242,880 gives 5.00MB, and
            // 512,000 gives 500.00KB.
            mediaSizeF = (float) mediaSize / (1024 * 1024);
            mediaSizeUnit = "MB";

        } else {
            mediaSizeF = (float) mediaSize / 1024;
            mediaSizeUnit = "KB";

        }

        if (mediaSizeF < 1024) {
            // A value under 1024 in its unit is raised by 1024, so the target is never below 1024:
            // 5MB becomes 1029MB, and 500KB becomes 1524KB.
            mediaSizeF = 1024 + mediaSizeF;
        }

        String title = activity.getString(R.string.dialog_fragment_repair_title);
        String tip0 = activity.getString(R.string.dialog_fragment_repair_tip_0);
        String size = activity.getString(R.string.dialog_fragment_repair_size);

        repairTitle.setText(String.format(title, df.format(mediaSizeF) + mediaSizeUnit));
        // The repaired amount has no unit of its own, so it is shown with the unit the media size
        // got.
        repairTip0.setText(String.format(tip0, df.format(mediaSizeOfRepaired) + mediaSizeUnit));
        progressSize.setText(String.format(size, df.format(mediaSizeOfRepaired) + mediaSizeUnit));

        mediaSizeOfRepairedF = mediaSizeOfRepaired;
        // A whole percent, truncated: 500 repaired of 1029 gives 48.
        int progress = (int) (mediaSizeOfRepairedF / mediaSizeF * 100);
        progressBar.setProgress(progress);

        // Written on every refresh, so the stored value matches the last percent shown.
        Hawk.put("RepairProgress", progress);


        // Finished once the repaired amount reaches the target, for example 1100 against 1029. The
        // accelerate and cancel buttons then give way to the success button, and the tips and bar
        // are hidden.
        if (mediaSizeF <= mediaSizeOfRepaired) {
            //修复完成
            btnYes.setVisibility(View.GONE);
            btnNo.setVisibility(View.GONE);
            btnSuccess.setVisibility(View.VISIBLE);

            repairTitle.setText(activity.getString(R.string.dialog_fragment_repair_success));
            repairTip0.setVisibility(View.GONE);
            repairTip1.setVisibility(View.GONE);
            repairTip2.setVisibility(View.GONE);

            progressBar.setVisibility(View.GONE);

        }
    }

    /**
     * size is added as a bare number in refreshSizes' display unit, with no upper cap, so the
     * stored amount can pass the target.
     */
    private void addRepairSize(float size) {
        //原使用的size
        float repairSize = Hawk.get("RepairSize", 0f);
        repairSize += size;

        // Saved before the refresh, because refreshSizes reads the amount back from Hawk instead
        // of taking it as an argument.
        Hawk.put("RepairSize", repairSize);

        refreshSizes();
    }
}
