/*
 * Abstract base screen that scans for photos and videos and recovers the ones the user checks. It
 * hosts a photo and a video scan fragment in a ViewPager and acts as their OnScanListener,
 * updating on-screen counters and a modal progress dialog as the scan reports. Checked items are
 * collected from both adapters, sent to recovery tasks and marked as recovered. Calls must follow
 * an order: initViews binds views and builds progressDialog before any scan callback arrives, and
 * setupViewPager creates the fragments before purchase, result or recover handlers touch them.
 * Restore, settings and exit routes show an interstitial when one is ready and otherwise go
 * straight on.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.game.humpbackwhale.recover.master.GpveAdaper.GpveMyPagerAdapter;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveScanBaseFragment;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveScanPhotoFragment;
import com.game.humpbackwhale.recover.master.GpveFragment.GpveScanVideoFragment;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveItemNode;
import com.game.humpbackwhale.recover.master.GpveModel.GpveNode.GpveRootNode;
import com.game.humpbackwhale.recover.master.GpveModel.GpveScanSectionAdapter;
import com.game.humpbackwhale.recover.master.GpveUtil.GpveAds.GpveAdsManager;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.InterstitialAd;
import app.dialog.CustomDialog;
import app.remote.DialogManager;
import app.remote.EventTracker;
import com.gpve.recover.app.core.util.RecoverUtils;
import com.gpve.recover.app.core.util.ScanManager;
import com.gpve.recover.app.core.util.TaskRunner;
import com.game.humpbackwhale.recover.master.remote.ads.AdPlacement;
import app.remote.purchase.PurchaseHelper;
import app.remote.purchase.RestorePurchaseHandler;
import com.mobiwhale.gpve.R;
import com.umeng.analytics.MobclickAgent;

import com.android.billingclient.api.Purchase;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import org.jdeferred.DeferredRunnable;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Scan progress, completion, count and selection callbacks from both fragments arrive here because
 * setupViewPager registers this activity as their listener.
 */
public abstract class GpveScanBaseActivity extends GpveBaseActivity
        implements GpveScanBaseFragment.OnScanListener {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to that activity, so a
     * newer instance created before an older one is destroyed keeps its reference.
     */
    public static GpveScanBaseActivity instance;
    @BindView(R.id.scan_progress_bar)
    public MaterialProgressBar materialProgressBar;
    @BindView(R.id.scan_bottom_layout)
    public RelativeLayout scan_bottom_layout;
    @BindView(R.id.scan_stop_gpve)
    public ImageView scan_stop_gpve;
    @BindView(R.id.scanning_gpve)
    public TextView scanning_gpve;
    public GpveScanPhotoFragment photoFragment;
    public GpveScanVideoFragment videoFragment;
    public ActionBar actionBar;
    @BindView(R.id.view_pager_gpve)
    public ViewPager viewpagerGpve;
    @BindView(R.id.tv_ignore_gpve)
    public TextView tv_ignore_gpve;
    @BindView(R.id.scanning_detailed_gpve)
    public TextView scanning_detailed_gpve;
    @BindView(R.id.recove_gpve)
    public RelativeLayout reRecoveGpve;
    @BindView(R.id.scan_progress_bar_gpve)
    public NumberProgressBar progressBar_gpve;
    @BindView(R.id.scanning_setting_gpve)
    public TextView scanning_setting_gpve;
    /**
     * Built once by showScanProgressDialog; scanningDetailed and tvIgnore are looked up inside it,
     * so onScanProgress needs that dialog shown first.
     */
    public CustomDialog progressDialog;
    public TextView scanningDetailed;
    public TextView tvIgnore;
    public CustomDialog dialogBuilder;
    /**
     * Created by loadInterstitialAds; its close callback finishes this activity.
     */
    public InterstitialAd exitAd;
    public PurchaseHelper purchaseHelper;
    /**
     * Set by the two purchase dialogs and appended to event names; until one of them runs it is
     * null, and string concatenation then appends the text "null".
     */
    public String productId;

    public static GpveScanBaseActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    /**
     * The purchase helper is released, the dialog dismissed and the static instance cleared before
     * super, so none of them outlives this activity's window.
     */
    @Override
    public void onDestroy() {
        if (purchaseHelper != null)
            purchaseHelper.release(this);
        if (progressDialog != null)
            progressDialog.dismiss();
        // The identity check keeps a newer instance's reference when an older activity is
        // destroyed after it.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    /**
     * Every menu item, including the home button, opens the exit confirmation instead of
     * navigating; returning true marks the selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showExitDialog();
        return true;
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {

        SweetAlertDialog dialog = new SweetAlertDialog(this, 6).
                setTitleText(getResources().getString(R.string.Sign_out_gpve)).setContentText(getResources().getString(R.string.dialog_content_text_gpve)).
                setCancelText(getResources().getString(R.string.dialog_no_gpve)).setConfirmText(getResources().getString(R.string.dialog_yes_gpve)).showCancelButton(true);

        if (dialog != null) dialog.show();

        // Cancel only closes the dialog; confirm goes to onExitConfirmed, which stops the scan and
        // finishes.
        dialog.setCancelClickListener(clickedDialog -> clickedDialog.cancel());
        dialog.setConfirmClickListener(clickedDialog -> onExitConfirmed(clickedDialog));

        EventTracker.reportEvent(this, "PV_back" + productId);
    }

    /**
     * actionBar is only set by initViews, so calling this earlier binds nothing.
     */
    public void bindActionBarClicks() {
        if (actionBar != null) {
            actionBar.getCustomView().findViewById(R.id.bar_eye_gpve)
                    .setOnClickListener(view -> onRestoreClick(view));
            actionBar.getCustomView().findViewById(R.id.setting_gpve)
                    .setOnClickListener(view -> onSettingClick(view));
        }
    }

    /**
     * The restore handler dereferences photoFragment and videoFragment, so setupViewPager must
     * have run before any purchase result arrives.
     */
    public void initBilling() {
        purchaseHelper = PurchaseHelper.getInstance();
        purchaseHelper.init(this, new RestorePurchaseHandler() {
            @Override
            public boolean handlePurchase(@NonNull Purchase purchase, boolean queryPurchase) {
                EventTracker.reportEvent(GpveScanBaseActivity.this,
                        "PV_video_pur_success" + productId);
                // Both adapters are redrawn so items gated behind the purchase refresh once it
                // succeeds.
                photoFragment.getAdapter().notifyDataSetChanged();
                videoFragment.getAdapter().notifyDataSetChanged();
                return super.handlePurchase(purchase, queryPurchase);
            }

            @Override
            public void onOrderUpdate(@NonNull PurchaseHelper.Order order, int responseCode, boolean success) {
                super.onOrderUpdate(order, responseCode, success);
                Map<String, String> params = new HashMap<>();
                params.put("responseCode", responseCode + "");
                params.put("tag", order + "");
                EventTracker.reportEventWithParams(GpveScanBaseActivity.this,
                        "PV_video_pur_failure" + productId, params);
            }

            @Override
            public void onRestored(@NonNull String productId, boolean hasNewPurchase) {
                super.onRestored(productId, hasNewPurchase);
            }
        });
    }

    @Override
    public void onScanFinished(int detailNum, int ignoreNum) {
        // The stop flag is set by onExitConfirmed, so a scan that ends after the user confirmed
        // exit skips dismissing the dialog and showing the upload prompt.
        if (GpveControllerModel.isStopGpve()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
        progressDialog.dismiss();
        // The upload dialog appears as long as the stored isUpload flag is absent or false.
        if (!Hawk.get("isUpload", false)) {
            DialogManager.getInstance().showUploadDialog(this, this);
        }
        EventTracker.reportEvent(this, "PV_Scanned");
    }

    @Override
    public void onSelectionChanged(boolean enabled) {
        setRecoverEnabled(enabled);
    }

    /**
     * Alpha doubles as the enabled state: onRecoveClickGpve ignores taps unless alpha is exactly
     * 1.
     */
    public void setRecoverEnabled(boolean enabled) {
        if (enabled) reRecoveGpve.setAlpha(1f);
        else reRecoveGpve.setAlpha(0.1f);
    }

    /**
     * Supplied by each subclass and passed only to the photo fragment in setupViewPager.
     */
    public abstract String getFragmentTag();

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result code of 200 from a launched activity makes both fragments reload their data;
        // the settings screen is started with request code 100 and its result lands here too.
        if (resultCode == 200) {
            photoFragment.reloadData();
            videoFragment.reloadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The eye id opens the recovered-photo screen and finishes this activity with no ad; both
     * settings ids go through openSettings.
     */
    @OnClick({R.id.bar_eye_gpve, R.id.setting_gpve, R.id.scanning_setting_gpve})
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.bar_eye_gpve) {
            if (id == R.id.scanning_setting_gpve || id == R.id.setting_gpve) {
                openSettings();
                EventTracker.reportEvent(this, "PV_Topright_set");
            }
        } else {
            GpveRecPhotoActivity.start(this);
            finish();
        }
    }

    /**
     * When an ad is ready, the recovered-photo screen opens from its close callback; otherwise it
     * opens at once, and in both cases this activity stays open.
     */
    public void onRestoreClick(View view) {
        InterstitialAd ad = GpveAdsManager.getInstance(this)
                .getInterstitialAd(this, AdPlacement.INTERSTITIAL_RESTORE_GPVE, interstitialAd -> {
                    GpveRecPhotoActivity.start(this);
                });
        if (GpveAdsManager.getInstance(this).isInterstitialReady(ad))
            ad.show();
        else {
            GpveRecPhotoActivity.start(this);
        }
    }

    public void onSettingClick(View view) {
        openSettings();
        EventTracker.reportEvent(this, "PV_Topright_set");
    }

    /**
     * Blocked while a scan runs, and throttled so a second tap within one second of the last
     * marked launch only shows a toast: a tap at 0 ms marks it, and a tap at 400 ms finds it done
     * and returns.
     */
    public void openSettings() {
        if (ScanManager.getInstance().isScanning()) {
            ToastUtils.showLong(R.string.wait_for_scan_complete_gpve);
            return;
        }
        if (Once.beenDone(TimeUnit.MILLISECONDS, 1000L, "SettingActivity")) {
            ToastUtils.showLong("Please wait");
            return;
        }
        Once.markDone("SettingActivity");

        InterstitialAd ad = GpveAdsManager.getInstance(this)
                .getInterstitialAd(this, AdPlacement.INTERSTITIAL_SETTING_GPVE,
                        new GpveAdsManager.InterstitialCallback() {
                            @Override
                            public void onInterstitialClosed(InterstitialAd interstitialAd) {
                                Intent intent = new Intent(GpveScanBaseActivity.this, GpveScanSettingActivity.class);
                                // Request code 100; the settings screen can return result 200 to
                                // reload both fragments in onActivityResult.
                                startActivityForResult(intent, 100);
                            }
                        });

        if (GpveAdsManager.getInstance(this).isInterstitialReady(ad))
            ad.show();
        else {
            Intent intent = new Intent(GpveScanBaseActivity.this, GpveScanSettingActivity.class);
            startActivityForResult(intent, 100);
        }
        EventTracker.reportEvent(this, "PV_setting");
    }

    /**
     * Binding has to come before any handler touches the bound fields, and the progress dialog is
     * shown as soon as views are ready.
     */
    public void initViews() {
        actionBar = setupCustomActionBar(R.layout.gpve_actionbar_layout);
        ButterKnife.bind(this);
        showScanProgressDialog();
    }

    @OnClick(R.id.scan_stop_gpve)
    public void onPauseClickGpve(View view) {
        // Only the photo fragment's pause state is flipped here; the label and icon follow
        // whatever state it reports afterwards.
        photoFragment.setPaused(!photoFragment.isPaused());
        if (photoFragment.isPaused()) {
            scanning_gpve.setText(R.string.scan_paused_gpve);
            scan_stop_gpve.setImageResource(R.drawable.gpve_play);
        } else {
            scanning_gpve.setText(R.string.scanning_gpve);
            scan_stop_gpve.setImageResource(R.drawable.gpve_pause);
        }
    }

    /**
     * Creates new fragments on each call and routes their scan callbacks to this activity; only
     * the photo fragment receives the subclass's tag.
     */
    public void setupViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        photoFragment = new GpveScanPhotoFragment();
        photoFragment.setOnScanListener(this);
        photoFragment.setFragmentTag(getFragmentTag());
        videoFragment = new GpveScanVideoFragment();
        videoFragment.setOnScanListener(this);

        // Both fragments are registered as scan callbacks.
        ScanManager.getInstance().addScanCallback(videoFragment);
        ScanManager.getInstance().addScanCallback(photoFragment);

        // Photo is page 0 and video page 1, and setCurrentItem(0) opens on photos.
        fragments.add(photoFragment);
        fragments.add(videoFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        GpveMyPagerAdapter gpveMyPagerAdapter = new GpveMyPagerAdapter(fragmentManager, 0);
        gpveMyPagerAdapter.setFragments(fragments);
        viewpagerGpve.setAdapter(gpveMyPagerAdapter);
        viewpagerGpve.setCurrentItem(0);
    }

    public void loadInterstitialAds() {
        // These placements are preloaded so the restore, settings and right-side flows can check
        // isInterstitialReady without waiting.
        GpveAdsManager.getInstance(this).loadInterstitialAds(this,
                AdPlacement.INTERSTITIAL_RESTORE_GPVE,
                AdPlacement.INTERSTITIAL_SETTING_GPVE,
                AdPlacement.INTERSTITIAL_RIGHT_GPVE
        );

        // Unlike the preloaded placements, this ad carries its own callback, so closing it
        // finishes the activity.
        exitAd = GpveAdsManager.getInstance(this)
                .createInterstitialAdWithCallback(this,
                        AdPlacement.INTERSTITIAL_EXIT_SCAN_GPVE,
                        new GpveAdsManager.InterstitialCallback() {
                            @Override
                            public void onInterstitialClosed(InterstitialAd interstitialAd) {
                                GpveScanBaseActivity.this.finish();
                            }
                        });
    }

    public void showScanProgressDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // The dialog is built only on the first call and reused afterwards, but its counter views
        // and native ad slot are looked up again each time.
        if (progressDialog == null)
            progressDialog = builder
                    .setCancelable(false)
                    .setLayout(R.layout.scan_progress_dialog)
                    .setHeightDp(410)
                    .setWidthDp(350)
                    .build();
        progressDialog.show();
        scanningDetailed = progressDialog.findViewById(R.id.scanning_detailed);
        tvIgnore = progressDialog.findViewById(R.id.tv_ignore);
        TemplateView templateView = progressDialog.findViewById(R.id.scan_progress_native);
        // A native ad is loaded into the template view inside the progress dialog.
        GpveAdsManager.getInstance(this).loadNativeAd(this, templateView, AdPlacement.NATIVE_SCANING_GPVE);
    }

    /**
     * Returns false when a checked photo needs a subscription; the subscription popup is shown then.
     */
    private boolean collectCheckedNodes(List<GpveItemNode> checkedNodes,
                                        List<String> checkedPathPhoto,
                                        List<String> checkedPathVideo,
                                        List<BaseNode> allNodes) {

        // Collect checked items
        for (int i = 0; i < allNodes.size(); i++) {
            // Only top-level GpveRootNode entries are walked; each child is cast to GpveItemNode,
            // so any other child type would throw ClassCastException.
            BaseNode gpveRootNode = allNodes.get(i);
            if (gpveRootNode instanceof GpveRootNode) {
                List<BaseNode> leaves = gpveRootNode.getChildNode();
                if (leaves != null) {
                    for (int j = 0; j < leaves.size(); j++) {
                        GpveItemNode gpveItemNode = (GpveItemNode) leaves.get(j);
                        if (gpveItemNode.isCheckedGpve()) {
                            // File type 0 goes to the photo path list after the subscription
                            // check; any other type goes to the video list, whichever adapter the
                            // node came from.
                            if (gpveItemNode.getFileTypeGpve() == 0) {
                                if (GpveControllerModel
                                        .checkSubsGpve(GpveScanBaseActivity.this, gpveItemNode)) {
                                    showRightPopup();
                                    // Returning here leaves nodes collected before this point in
                                    // the lists, so callers must discard the lists on false.
                                    return false;
                                }

                                checkedPathPhoto.add(gpveItemNode.pathGpve);
                                checkedNodes.add(gpveItemNode);
                                // The parent and the child index j are stored on each collected
                                // node; for a root with children [unchecked a, checked photo b],
                                // only b is added and gets index 1.
                                gpveItemNode.setParentNode((GpveRootNode) gpveRootNode);
                                gpveItemNode.setIndex(j);
                            } else {
                                checkedPathVideo.add(gpveItemNode.pathGpve);
                                checkedNodes.add(gpveItemNode);
                                gpveItemNode.setParentNode((GpveRootNode) gpveRootNode);
                                gpveItemNode.setIndex(j);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    private void showRightPopup() {
        DialogManager.getInstance().showTrialDialog(this, this, "rightGpve");
        EventTracker.reportEvent(this, "PV_recover_sub");
    }

    @OnClick(R.id.recove_gpve)
    public void onRecoveClickGpve(View view) {
        // A dimmed button (alpha 0.1) means nothing is selectable for recovery, so the tap does
        // nothing.
        if (reRecoveGpve.getAlpha() != 1f) return;
        EventTracker.reportEvent(GpveScanBaseActivity.this, "PV_recover");

        List<GpveItemNode> checkedNodes = new ArrayList<>();
        List<GpveItemNode> checkedNodesV = new ArrayList<>();
        List<String> checkedPathPhoto = new ArrayList<>();
        List<String> checkedPathVideo = new ArrayList<>();

        List<BaseNode> allNodesPhoto = photoFragment.getAdapter().getData();
        List<BaseNode> allNodesVideo = videoFragment.getAdapter().getData();

        // Both adapters are walked before the photo result is checked, so video nodes also get
        // their parent and index set even when a subscription stop then ends the method. Paths are
        // split by file type into the shared lists, while nodes are split by adapter into
        // checkedNodes and checkedNodesV.
        boolean photoCollected = collectCheckedNodes(checkedNodes, checkedPathPhoto, checkedPathVideo, allNodesPhoto);
        collectCheckedNodes(checkedNodesV, checkedPathPhoto, checkedPathVideo, allNodesVideo);
        if (!photoCollected) return;

        // One loading dialog is shared by both tasks, and each task's done or failure callback
        // dismisses it.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).
                setTitleText("Loading");

        if (!checkedPathPhoto.isEmpty()) {
            dialog.show();
            GpveScanSectionAdapter adapterPhoto = photoFragment.getAdapter();
            // Photo recovery runs through TaskRunner; a failure is reported to analytics with the
            // throwable before the dialog is dismissed.
            TaskRunner.create()
                    .task(new DeferredRunnable<String>() {
                        @Override
                        public void run() {
                            RecoverUtils.recoverPhotos(GpveScanBaseActivity.this, checkedPathPhoto);
                        }
                    })
                    .onError(new FailCallback<Throwable>() {
                        @Override
                        public void onFail(Throwable throwable) {
                            MobclickAgent.reportError(GpveScanBaseActivity.this, throwable);
                            if (dialog != null) dialog.dismiss();
                        }
                    })
                    .start(new DoneCallback<Void>() {
                        @Override
                        public void onDone(Void unused) {
                            if (dialog != null) dialog.dismiss();
                        }
                    });

            // Nodes are marked recovered and their rows refreshed right after the task starts, not
            // when it finishes. Data position 3 with one header becomes adapter position 4, which
            // is refreshed only if the adapter holds more than 4 items.
            for (int x = 0; x < checkedNodes.size(); x++) {
                GpveItemNode item = checkedNodes.get(x);
                item.setRecovery(true);
                int position = adapterPhoto.getItemPosition(item);
                position += adapterPhoto.getHeaderLayoutCount();
                if (position < adapterPhoto.getItemCount())
                    adapterPhoto.notifyItemChanged(position);

                // The recovered path is also recorded in ScanManager's shared list.
                ScanManager.getInstance().getRecoveredPaths().add(item.getPathGpve());
            }
        }

        if (!checkedPathVideo.isEmpty()) {
            // Shown only if the photo branch has not already shown it.
            if (!dialog.isShowing()) dialog.show();

            // Video recovery takes the same route as photos, with its own failure report and
            // dismissal.
            TaskRunner.create()
                    .task(new DeferredRunnable<String>() {
                        @Override
                        public void run() {
                            RecoverUtils.recoverVideos(GpveScanBaseActivity.this, checkedPathVideo);
                        }
                    })
                    .onError(new FailCallback<Throwable>() {
                        @Override
                        public void onFail(Throwable throwable) {
                            MobclickAgent.reportError(GpveScanBaseActivity.this, throwable);
                            if (dialog != null) dialog.dismiss();
                        }
                    })
                    .start(new DoneCallback<Void>() {
                        @Override
                        public void onDone(Void unused) {
                            if (dialog != null) dialog.dismiss();
                        }
                    });

            for (int x = 0; x < checkedNodesV.size(); x++) {
                GpveItemNode item = checkedNodesV.get(x);
                item.setRecovery(true);
                ScanManager.getInstance().getRecoveredPaths().add(item.getPathGpve());

                // The header offset works as in the photo loop, using the video adapter's header
                // count.
                GpveScanSectionAdapter adapterVideo = videoFragment.getAdapter();
                int position = adapterVideo.getItemPosition(item);
                position += adapterVideo.getHeaderLayoutCount();
                if (position < adapterVideo.getItemCount())
                    adapterVideo.notifyItemChanged(position);
            }
        }

        // The shared recoverable count drops by every path sent to recovery: 3 photos and 2 videos
        // lower it by 5.
        ScanManager.recoverableCount -= checkedPathVideo.size();

        ScanManager.recoverableCount -= checkedPathPhoto.size();
        // The button stays dimmed until a later selection change calls onSelectionChanged with
        // true.
        setRecoverEnabled(false);
    }

    /**
     * The product bought is always "recycle_image"; the passed id only labels the event.
     */
    public void onPhotoPurchaseBought(String gpveProductId, SweetAlertDialog dialog) {
        dialog.dismiss();

        purchaseHelper.purchase(this, "recycle_image");

        EventTracker.reportEvent(GpveScanBaseActivity.this,
                "PV_pur_buy" + gpveProductId);
    }

    /**
     * The parameter shadows the productId field; the product bought is always
     * "recycle_image_video".
     */
    public void onVideoPurchaseBought(String productId, SweetAlertDialog dialog) {
        dialog.dismiss();

        purchaseHelper.purchase(this, "recycle_image_video");

        EventTracker.reportEvent(GpveScanBaseActivity.this,
                "PV_pur_buy" + productId);
    }

    /**
     * Cancelling only closes the dialog and logs the event; no purchase starts.
     */
    public void onPhotoPurchaseCancelled(String gpveProductId, SweetAlertDialog dialog) {
        dialog.cancel();

        EventTracker.reportEvent(GpveScanBaseActivity.this,
                "PV_pur_cancelreturn" + gpveProductId);
    }

    public void onVideoPurchaseCancelled(String gpveProductId, SweetAlertDialog dialog) {
        dialog.cancel();

        EventTracker.reportEvent(GpveScanBaseActivity.this,
                "PV_pur_cancelreturn" + gpveProductId);
    }

    /**
     * The stop flag makes a later onScanFinished return early, and mediaSize is reset. finish runs
     * right away whether or not the ad is shown; the ad's close callback also calls finish.
     */
    public void onExitConfirmed(SweetAlertDialog dialog) {
        GpveControllerModel.setStopGpve(true);
        GpveControllerModel.mediaSize = 0;
        dialog.dismiss();
        if (GpveAdsManager.getInstance(this).isInterstitialReady(exitAd)) {
            exitAd.show();
        }
        finish();
    }

    public void showPhotoPurchaseDialog(String gpveProductId) {

        // Stored so that later billing and back events carry this id in their names.
        productId = gpveProductId;

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setTitleText(getResources().getString(R.string.message_gpve))
                .setContentText(getResources().getString(R.string.showPurPicDialog_gpve))
                .setCancelText(getResources().getString(R.string.PurPic_dialog_no_gpve))
                .setConfirmText(getResources().getString(R.string.purchase_gpve_gpve))
                .showCancelButton(true);

        dialog.setCancelClickListener(clickedDialog -> onPhotoPurchaseCancelled(gpveProductId, clickedDialog));

        dialog.setConfirmClickListener(clickedDialog -> onPhotoPurchaseBought(gpveProductId, clickedDialog));

        dialog.show();
    }

    public void showVideoPurchaseDialog(String gpveProductId) {

        // Stored for the same billing event names as in showPhotoPurchaseDialog.
        productId = gpveProductId;

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setTitleText(getResources().getString(R.string.message_gpve))
                .setContentText(getResources().getString(R.string.showPurVideoDialog_gpve))
                .setCancelText(getResources().getString(R.string.PurPic_dialog_no_gpve))
                .setConfirmText(getResources().getString(R.string.purchase_gpve_gpve)).
                        showCancelButton(true);

        dialog.setCancelClickListener(clickedDialog -> onVideoPurchaseCancelled(gpveProductId, clickedDialog));

        dialog.setConfirmClickListener(clickedDialog -> onVideoPurchaseBought(gpveProductId, clickedDialog));

        dialog.show();
    }

    @Override
    public void onScanProgress(int detailNum, int ignoreNum) {
        // Posting to the UI thread lets this callback come from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanning_detailed_gpve.setText(detailNum + "");
                tv_ignore_gpve.setText(ignoreNum + "");
                // The dialog counters are found in showScanProgressDialog; before it runs these
                // fields are null.
                scanningDetailed.setText(detailNum + "");
                tvIgnore.setText(ignoreNum + "");
                // The bar is capped at 9000: a count of 12000 shows 9000, while 500 shows 500.
                if (detailNum > 9000)
                    progressBar_gpve.setProgress(9000);
                else progressBar_gpve.setProgress(detailNum);
            }
        });
    }


    @Override
    public void onScanCountUpdated(int detailNum, int ignoreNum) {
        tv_ignore_gpve.setText(ignoreNum + "");
        scanning_detailed_gpve.setText(detailNum + "");
    }

}
