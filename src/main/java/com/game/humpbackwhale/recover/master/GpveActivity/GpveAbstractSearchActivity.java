/*
 * Base screen for message-style searches such as call logs: it hosts a search helper of type T and
 * shows its results in a SectionedRecyclerViewAdapter while reporting scan progress. onCreate sets
 * the layout, registers with ScanEngine under getScanType and binds the views, then builds the
 * adapter and lets the subclass create the helper. bindData prepares and attaches that helper, and
 * the purchase callback is registered last; onDestroy releases the purchase helper and unregisters
 * from the engine. Most ScanView methods forward to ScanViewDefaults with this activity. The
 * handler passes string messages to the helper, and a purchase dialog starts a purchase and
 * reports the user's choice as events.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.mobiwhale.gpve.R;

import com.android.billingclient.api.Purchase;
import lib.recovery.scan.engine.core.ScanEngine;
import lib.recovery.scan.engine.core.ScanView;
import lib.recovery.scan.engine.core.ScanViewDefaults;
import sms.search.AbstractSearchHelper;
import app.remote.EventTracker;
import app.remote.purchase.PurchaseHelper;
import app.remote.purchase.RestorePurchaseHandler;
import com.blankj.utilcode.util.BarUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.io.FileFilter;
import java.util.HashMap;
import java.util.Map;

public abstract class GpveAbstractSearchActivity<T extends AbstractSearchHelper> extends AppCompatActivity implements ScanView {
    @BindView(R.id.scanning_detailed_gpve)
    public TextView scanningDetailedGpve;
    @BindView(R.id.tv_noting_gpve)
    public TextView tv_noting_gpve;
    @BindView(R.id.scan_progress_bar_gpve)
    public NumberProgressBar progressBar_gpve;
    @BindView(R.id.scanning_gpve)
    public TextView scanning_gpve;
    @BindView(R.id.recove_gpve)
    public RelativeLayout reRecove_gpve;
    @BindView(R.id.rc_list_gpve)
    public RecyclerView rc_list_gpve;
    @BindView(R.id.bar_text_gpve)
    public TextView bar_text_gpve;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity. Only
     * message 1 is handled, its obj must be a String, and it is ignored while scanHelper is still
     * null.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (scanHelper != null) {
                    String msgInfo = (String) msg.obj;
                    scanHelper.showMessage(adapter, msgInfo);
                }
            }
        }
    };
    /**
     * Null until the subclass's createPresenter runs during onCreate; bindData, setViewFlag and
     * updateEmptyState dereference it.
     */
    public T scanHelper;
    public String dialogClassName;
    public RecyclerView recyclerView;
    public SectionedRecyclerViewAdapter adapter;
    public PurchaseHelper purchaseHelper;
    /**
     * Wall-clock milliseconds taken at the start of onCreate and returned by getStartTime.
     */
    public long startTime;

    /**
     * Needs both scanHelper and adapter set, so it must follow createPresenter and the adapter's
     * creation.
     */
    private void bindData() {
        scanHelper.prepare();
        scanHelper.attach(adapter);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        setContentView(getLayoutId());
        // The subclass's getScanType is read here, before views are bound, so it must not depend
        // on later state; onDestroy unregisters under the same type.
        ScanEngine.getInstance().register(getScanType(), this);
        initActionBar(R.layout.gpve_sms_actionbar_layout);
        // Binds the annotated fields; initViews uses them, so it must come after this line.
        ButterKnife.bind(this);
        BarUtils.setStatusBarColor(this, getResources().getColor(R.color.barColorGpve));

        initViews();

        adapter = new SectionedRecyclerViewAdapter();
        recyclerView = initRecyclerView(adapter, R.id.rc_list_gpve, 1);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        // createPresenter must run before bindData, which uses scanHelper at once.
        createPresenter();
        bindData();
        registerPurchase();
    }

    @Override
    public void onDestroy() {
        // Purchase and engine registrations are released before the superclass tears the activity
        // down.
        PurchaseHelper.getInstance().release(this);
        ScanEngine.getInstance().unregister(getScanType());
        super.onDestroy();

    }

    public abstract void initViews();

    public abstract void createPresenter();

    public abstract int getLayoutId();

    /**
     * Also stores the found view in the recyclerView field, besides returning it.
     */
    public RecyclerView initRecyclerView(SectionedRecyclerViewAdapter adapter, int recyclerViewId, int tag) {
        recyclerView = findViewById(recyclerViewId);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    /**
     * When the theme provides no action bar, nothing is configured and null is returned.
     */
    public ActionBar initActionBar(int layoutId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(layoutId); //Set custom title
            actionBar.setHomeButtonEnabled(true); //Set whether there is a return key
            actionBar.setDisplayHomeAsUpEnabled(true); //Set whether the return key can be used
            actionBar.setElevation(0);
        }
        return actionBar;
    }

    /**
     * Types 0 to 3 pick the dialog text, and any other value takes the default branch, which
     * shares case 0: type 7 shows the picture text.
     */
    public void showPurchaseDialog(int type) {
        String mCont;
        switch (type) {
            default:
            case 0:
                mCont = getResources().getString(R.string.showPurPicDialog_gpve);
                break;
            case 1:
                mCont = getResources().getString(R.string.showPurSMSDialog_gpve);
                break;
            case 2:
                mCont = getResources().getString(R.string.showPurContactsDialog_gpve);
                break;
            case 3:
                mCont = getResources().getString(R.string.showPurCallDialog_gpve);
                break;
        }
        // Records which screen opened the dialog, as the full class name of the running subclass.
        dialogClassName = this.getClass().getName();
        SweetAlertDialog buyDialog = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                .setTitleText(getResources().getString(R.string.message_gpve))
                .setContentText(mCont)
                .setCancelText(getResources().getString(R.string.PurPic_dialog_no_gpve))
                .setConfirmText(getResources().getString(R.string.purchase_gpve_gpve))
                .showCancelButton(true)
                .setCancelClickListener(this::onCancelClick)
                .setConfirmClickListener(this::onBuyClick);
        buyDialog.show();
    }

    @Override
    public long getStartTime() {
        return startTime;
    }

    /**
     * Starts a purchase of the product id "recycle_image" through the helper set in
     * registerPurchase, and logs an event named after the concrete class.
     */
    public void onBuyClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        purchaseHelper.purchase(this, "recycle_image");
        EventTracker.reportEvent(this, "PV_pur_buy" + this.getClass().getName());
    }

    public void onCancelClick(SweetAlertDialog dialog) {
        dialog.cancel();
        EventTracker.reportEvent(this, "PV_pur_cancelreturn" + this.getClass().getName());
    }

    /**
     * Callback given to PurchaseHelper: a purchase refreshes the whole list and reports an event
     * before the base handler decides the result.
     */
    private class PurchaseCallback extends RestorePurchaseHandler {

        @Override
        public boolean handlePurchase(@NonNull Purchase purchase, boolean autoRestored) {

            EventTracker.reportEvent(GpveAbstractSearchActivity.this, "PV_video_pur_success" + GpveAbstractSearchActivity.PurchaseCallback.class.getName());
            getSectionAdapter().notifyDataSetChanged();

            return super.handlePurchase(purchase, autoRestored);
        }

        @Override
        public void onRestored(@NonNull String productId, boolean autoRestored) {
            super.onRestored(productId, autoRestored);
        }

        /**
         * After the base handling, every order update reports the response code and order state as
         * string parameters, whatever the success flag.
         */
        @Override
        public void onOrderUpdate(@NonNull PurchaseHelper.Order state, int responseCode, boolean success) {
            super.onOrderUpdate(state, responseCode, success);
            Map<String, String> map = new HashMap<>();

            map.put("responseCode", responseCode + "");
            map.put("tag", state + "");
            EventTracker.reportEventWithParams(GpveAbstractSearchActivity.this, "PV_video_pur_failure" + GpveAbstractSearchActivity.PurchaseCallback.class.getName(), map);
        }
    }

    public void registerPurchase() {
        purchaseHelper = PurchaseHelper.getInstance();
        purchaseHelper.init(GpveAbstractSearchActivity.this, new PurchaseCallback());

    }

    @Override
    public SectionedRecyclerViewAdapter getSectionAdapter() {
        return adapter;
    }

    @Override
    public void postMessageGpve(int what, Object data) {
        ScanViewDefaults.postMessageGpve(this, what, data);
    }

    @Override
    public void onScanProgress(int current, int count) {
        // Percent is current over count, scaled to 100 and truncated: 3 of 8 gives 37. The float
        // division does not throw when count is 0, and 0 of 0 gives 0.
        int percent = (int) ((current / (count * 1.0f)) * 100);
        progressBar_gpve.setProgress(percent);
        // Get the percentage of scanning and change the progress bar to achieve a progress bar effect similar to the scanning percentage
        if (current == count) {
            scanning_gpve.setText(R.string.scan_complete_gpve);
        } else {
            // replaceAll puts the percent in place of every '0' in the template, not only the
            // first.
            String percent_msg = getString(R.string.scanning_gpve).replaceAll("0", "" + percent);
            scanning_gpve.setText(percent_msg);
        }
        // The literal "0 file" becomes the current count plus " item": 12 items gives "12 item".
        String detailed_msg = getString(R.string.scanning_detailed_gpve).replaceAll("0 file", current + " item");
        scanningDetailedGpve.setText(detailed_msg);

    }

    @Override
    public FileFilter getFileFilter() {
        return ScanViewDefaults.getFileFilter(this);
    }

    @Override
    public void onScanFinished() {
        ScanViewDefaults.onScanFinished(this);
    }

    @Override
    public void onScanStarted() {
        ScanViewDefaults.onScanStarted(this);
    }

    @Override
    public void startScan() {
        ScanViewDefaults.startScan(this);
    }

    public void updateCount(int size) {

    }

    @Override
    public boolean canScan() {
        return ScanViewDefaults.canScan(this);
    }

    @Override
    public int getScanType() {
        return ScanViewDefaults.getScanType(this);
    }

    @Override
    public void submitScan() {
        ScanViewDefaults.submitScan(this);
    }

    /**
     * INVISIBLE hides a view but keeps its layout space, so the list and the empty message swap
     * places without moving other views.
     */
    public void updateEmptyState(boolean isEmpty, int count) {
        if (isEmpty) {

            tv_noting_gpve.setVisibility(View.VISIBLE);
            rc_list_gpve.setVisibility(View.INVISIBLE);
        } else {

            tv_noting_gpve.setVisibility(View.INVISIBLE);
            rc_list_gpve.setVisibility(View.VISIBLE);
        }
        if (!isEmpty && scanHelper.itemCount == count) {
            // Replaces every '0' in the template with the item count: itemCount 12 gives
            // "Found 12 file".
            String detailed_msg = getString(R.string.scanning_detailed_gpve);
            detailed_msg = detailed_msg.replaceAll("0", "" + scanHelper.itemCount);
            scanningDetailedGpve.setText(detailed_msg);
        } else {
            String detailed_msg = getString(R.string.scanning_detailed_gpve);
            detailed_msg = detailed_msg.replaceAll("0", "" + scanHelper.itemCount);
            scanningDetailedGpve.setText(detailed_msg);
        }
    }

    @Override
    public void prepareScan() {
        ScanViewDefaults.prepareScan(this);
    }

    @Override
    public void requestStop() {
        ScanViewDefaults.requestStop(this);
    }

    @Override
    public void stopScan() {
        ScanViewDefaults.stopScan(this);
    }

    @Override
    public void handleScanMessage(Message msg) {
        ScanViewDefaults.handleScanMessage(this, msg);
    }

    @Override
    public boolean acceptFile(File file) {
        return ScanViewDefaults.acceptFile(this, file);
    }

    @Override
    public boolean isTypeSupported(int type) {
        return ScanViewDefaults.isTypeSupported(this, type);
    }

    @Override
    public void setViewFlag(int flagView) {
        // Stores the flag on the helper, so the helper must already exist.
        scanHelper.viewFlag = flagView;
    }

    @Override
    public void setRecoverEnabled(boolean enabled) {
        // Disabling only dims the recover button to 10% opacity; click handling is left as it is.
        if (enabled) {
            reRecove_gpve.setAlpha(1f);
        } else {
            reRecove_gpve.setAlpha(0.1f);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the screen instead of navigating to a parent activity.
        if (id == android.R.id.home) {
            this.finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    public boolean isInAppData() {
        return GpveControllerModel.isInAppDataGpve();

    }
}
