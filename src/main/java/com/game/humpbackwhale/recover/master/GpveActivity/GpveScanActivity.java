/*
 * Scan screen on the shared scan base class: it sets the scan layout, runs the base setup steps,
 * then loads a native ad into the scan_native view or hides it when ads can't be shown. Its
 * fragment tag is the fixed startScanFileGpve value from the controller model.
 */
package com.game.humpbackwhale.recover.master.GpveActivity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.game.humpbackwhale.recover.master.GpveUtil.GpveAds.GpveAdsManager;
import com.mobiwhale.gpve.R;

import com.umeng.analytics.MobclickAgent;
import com.game.humpbackwhale.recover.master.remote.ads.AdPlacement;

public class GpveScanActivity extends GpveScanBaseActivity {

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gpve_activity_scan);

        // Setup runs after setContentView, in the same order as the SD card scan screen.
        initViews();
        loadInterstitialAds();
        bindActionBarClicks();
        setupViewPager();
        initBilling();

        // 添加广告
        if (GpveAdsManager.getInstance(this).canShowAds()) {
            GpveAdsManager.getInstance(this).loadNativeAd(this, findViewById(R.id.scan_native), AdPlacement.NATIVE_SCAN_PHOTO_GPVE);
        } else {
            // GONE also frees the container's space in the layout when no ad will load.
            findViewById(R.id.scan_native).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public String getFragmentTag() {
        // A fixed tag, unlike the SD card screen, which asks ScanTagProvider.
        return GpveControllerModel.startScanFileGpve;
    }
}
